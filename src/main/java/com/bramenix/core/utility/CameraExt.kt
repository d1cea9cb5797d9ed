/*
 * Creates a new, uniquely named empty JPEG file in the app's external pictures directory, and
 * throws IOException if the file cannot be created.
 */
package com.bramenix.core.utility

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DIVIDER = "_"
private const val DATE_FORMAT = "yyyyMMdd_HHmmss"
private const val FILE_PREFIX = "JPEG_"
private const val FILE_SUFFIX = ".jpg"

@Throws(IOException::class)
fun Context.createImageFile(): File {
    // Locale.US keeps the timestamp digits ASCII whatever the device locale.
    val timeStamp: String = SimpleDateFormat(DATE_FORMAT, Locale.US).format(Date())
    // createTempFile adds random characters after the trailing divider, so two calls in the same
    // second still get distinct files.
    return File.createTempFile("$FILE_PREFIX$timeStamp$DIVIDER", FILE_SUFFIX, getExternalFilesDir(Environment.DIRECTORY_PICTURES))
}
