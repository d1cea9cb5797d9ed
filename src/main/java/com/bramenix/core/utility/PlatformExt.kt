package com.bramenix.core.utility

import timber.log.Timber
import java.util.Formatter
import java.util.Locale

/**
 * The receiver is a format pattern, and its placeholder gets the consumer package name, e.g.
 * "%s.provider" becomes "com.bramenix.consumer.provider".
 */
fun String.getFileProviderPath(): String {
    val sb = StringBuilder()
    val formatter = Formatter(sb, Locale.US)
        .format(this, "com.bramenix.consumer")
    Timber.d("File provider string: %s", formatter)
    return formatter.toString()
}
