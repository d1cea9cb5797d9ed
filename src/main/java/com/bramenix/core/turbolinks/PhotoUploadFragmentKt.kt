@file:JvmName("PhotoUploadFragmentKt")

package com.bramenix.core.turbolinks

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bramenix.core.navigation.Intents
import timber.log.Timber

/**
 * Request code shared by both chooser launchers and checked in
 * PhotoUploadFragment.onActivityResult.
 */
const val REQUEST_CODE = 42

fun startPhotoChooser(intents: Intents, activity: FragmentActivity): String? {
    val imageIntents = intents.getCameraIntents()
    // Without a camera app the list is empty and only the gallery is offered. The returned path is
    // where the camera writes its image.
    val imageUri: String? = imageIntents.firstOrNull()?.getStringExtra("ImageUriPath")
    val galleryIntent: Intent = intents.getGalleryIntent()
    val chooser = intents.getChooserIntent(galleryIntent, imageIntents)
    activity.startActivityForResult(chooser, REQUEST_CODE)
    Timber.i("Upload: start picker intent")
    return imageUri
}

/**
 * Launching from the fragment sends the result to the fragment's own onActivityResult rather than
 * to the activity's.
 */
fun startPhotoChooser(intents: Intents, fragment: Fragment): String? {
    val imageIntents = intents.getCameraIntents()
    val imageUri: String? = imageIntents.firstOrNull()?.getStringExtra("ImageUriPath")
    val galleryIntent: Intent = intents.getGalleryIntent()
    val chooser = intents.getChooserIntent(galleryIntent, imageIntents)
    fragment.startActivityForResult(chooser, REQUEST_CODE)
    Timber.i("Upload: start picker intent")
    return imageUri
}
