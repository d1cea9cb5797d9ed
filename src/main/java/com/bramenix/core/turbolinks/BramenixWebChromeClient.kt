package com.bramenix.core.turbolinks

import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.jakewharton.rxrelay3.Relay
import com.bramenix.core.navigation.IMAGE_REGEX
import com.bramenix.core.navigation.Intents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Handles file chooser requests and new window requests coming from the web page.
 */
@Singleton
class BramenixWebChromeClient @Inject constructor(
    private val eventRelay: Relay<Events>,
    private val intents: Intents
) : WebChromeClient() {

    /**
     * Holds at most one pending chooser callback.
     */
    @Volatile
    private var uploadAttachments: ValueCallback<Array<Uri>>? = null

    init {
        // Picked file URIs received through the event relay
        eventRelay
            .ofType(Events.CallbackUriList::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each callback is answered once and then cleared, so a later result cannot reach
                // a callback that already completed.
                uploadAttachments?.onReceiveValue(it.callbackUrl)
                uploadAttachments = null
            }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // WebView expects every chooser callback to be answered. A pending one is cancelled with
        // null before it is replaced, or its chooser would never complete.
        uploadAttachments?.onReceiveValue(null)
        uploadAttachments = filePathCallback

        eventRelay.accept(Events.ShowFileChooser())
        // True tells WebView that this client now owns filePathCallback.
        return true
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        val hitTestResult = view.hitTestResult
        val url: String? = hitTestResult.extra
        Timber.v("CreateWindow Extra: $url")

        // The session's WebView is made on the application context, so each activity starts as a
        // new task.
        if (url?.contains(IMAGE_REGEX) == true) { // Check if picture URL
            val intent = intents.getImageViewerIntent(url)
            view.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            view.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        // False means no window is created and resultMsg is never sent. The URL, if any, has
        // already been handed to an activity.
        return false // Don't open the window
    }

    sealed class Events {
        // Events compare by identity
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = System.identityHashCode(this)

        /**
         * Identity equality keeps two requests distinct even though this class has no fields.
         */
        class ShowFileChooser : Events()

        data class CallbackUriList(val callbackUrl: Array<Uri>?) : Events()
    }
}
