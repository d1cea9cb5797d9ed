package com.bramenix.core.turbolinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.jakewharton.rxrelay3.Relay
import com.bramenix.core.ApplicationParent
import com.bramenix.core.ComponentHolder
import com.bramenix.core.navigation.Intents
import com.bramenix.core.utility.Constants
import com.bramenix.core.utility.stateStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * This fragment is to handle starting photo "upload" flows in a way that will surface them in the
 * event that the calling Activity is killed during the operation.
 *
 * The upload operation is initiated by an html file input, surfaced here as
 * [BramenixWebChromeClient.Events.ShowFileChooser] events.
 *
 * Supporting Intents for both camera media and library media, these are displayed together
 * within a single chooser.
 *
 * This fragment starts the upload flow, and handles the result, closing the modal using
 * [TurbolinksManager] and passing the resulting uris back through [photoEventsRelay].
 */
class PhotoUploadFragment : Fragment() {

    /**
     * Camera output location captured when the chooser starts; used only when the result intent
     * carries no data uri.
     */
    private var imageUri: String? = null

    @Inject lateinit var turbolinksManager: TurbolinksManager

    @Inject lateinit var intents: Intents

    @Inject lateinit var photoEventsRelay: Relay<BramenixWebChromeClient.Events>

    /**
     * Read-once flag: reading it returns the stored value and resets it to true, so a false set
     * after a result is seen by only the first caller.
     */
    var canRestart: Boolean = true
        get() {
            val temp = field
            field = true  // Set this to true for the next time an activity checks
            return temp
        }
        private set

    init {
        // Retaining the instance keeps imageUri and canRestart across configuration changes while
        // the chooser activity is in front.
        retainInstance = true
        canRestart = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before the relay subscription below, which reads photoEventsRelay
        // and intents.
        ComponentHolder.requireComponent(ApplicationParent::class.java).inject(this)
        super.onCreate(savedInstanceState)

        // Apply the scopes lifecycle to the incoming events, and start the picker flow
        photoEventsRelay.ofType(BramenixWebChromeClient.Events.ShowFileChooser::class.java)
            .filter { chooser: BramenixWebChromeClient.Events.ShowFileChooser? -> this.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            .takeUntil(this.lifecycle.stateStream()
                .filter { it == Lifecycle.State.DESTROYED }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { chooser: BramenixWebChromeClient.Events.ShowFileChooser? -> imageUri = startPhotoChooser(this.intents, this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every exit path closes the modal and emits exactly one CallbackUriList, so the web
        // callback is always answered, with null on cancel or failure.
        val returnUris = { uris: Array<Uri>? ->
            turbolinksManager.closeModal()
            photoEventsRelay.accept(BramenixWebChromeClient.Events.CallbackUriList(uris))
            canRestart = false
            imageUri = null
        }

        Timber.d("Upload: Activity Result: $requestCode, $resultCode, $intent")

        // A cancelled or failed result still answers the callback with null; otherwise the file
        // input would keep waiting.
        if (resultCode != Activity.RESULT_OK) {
            returnUris.invoke(null)
            return
        }

        when(requestCode) {
            REQUEST_CODE -> {
                val uri = intent?.data
                val imageUrlString: String? = imageUri
                // A data uri wins over the camera path, because a library pick returns its uri in
                // the intent while a camera capture writes to imageUri.
                when {
                    uri != null -> {
                        returnUris.invoke(arrayOf(uri)) // From the picker
                        Timber.i("Upload: Attachment: $uri")
                    }
                    imageUrlString != null -> {
                        val imageUri = Uri.parse(imageUrlString)
                        returnUris.invoke(arrayOf(imageUri)) // From the camera
                        Timber.i("Upload: Attachment: $imageUri")
                    }
                    else -> {
                        returnUris.invoke(null)
                        Timber.i("Upload: Attachment: Intent and ImageUri are null")
                    }
                }
            }
            else -> returnUris.invoke(null)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "PhotoUploadFragment"

        @JvmStatic
        fun bind(activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            // Adding only when no fragment has the tag keeps a single instance per activity,
            // including after recreation, when the retained fragment is found again.
            if (manager.findFragmentByTag(FRAGMENT_TAG) == null) {
                manager.beginTransaction()
                    .add(PhotoUploadFragment(), FRAGMENT_TAG)
                    .commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun canRestart(activity: FragmentActivity): Boolean {
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            if (fragment != null) {
                // A fragment that is missing or of another type counts as restartable; when it is
                // found, its flag is consumed by the read.
                return fragment.let { (it as? PhotoUploadFragment)?.canRestart } ?: true
            }
            return true
        }
    }
}

/**
 * Request code shared by both chooser launchers and checked in
 * PhotoUploadFragment.onActivityResult.
 */
const val REQUEST_CODE = Constants.ACTIVITY_RESULT_IMAGE_SELECTION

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
