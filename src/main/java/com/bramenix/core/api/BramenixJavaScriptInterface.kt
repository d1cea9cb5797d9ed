/*
 * Exposes methods to WebView JavaScript and forwards page requests to native code. Share and
 * directions buttons go to whatever Callback was last bound, the auth token is persisted before
 * the home screen opens, and text can be copied to the clipboard. WebView calls these methods on
 * its own background thread, not the main thread, so callbacks run there too.
 */
package com.bramenix.core.api

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.location.Address
import android.webkit.JavascriptInterface
import com.bramenix.core.Persistence
import com.bramenix.core.navigation.Intents
import com.bramenix.core.notifications.RegisterTokenWorker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.json.JSONException
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BramenixJavaScriptInterface @Inject constructor(
    private val application: Application,
    private val persistence: Persistence,
    private val intents: Intents
) {
    interface Callback {
        fun addDirectionsButton(address: Address)
        fun addShareButton(url: String)
    }

    /**
     * Null until bind is called, and bind(null) detaches it; button requests arriving meanwhile
     * are silently dropped.
     */
    private var callback : Callback? = null
    fun bind(callback: Callback?) {
        this.callback = callback
    }

    @JavascriptInterface
    fun addShareButton(location: String) {
        callback?.addShareButton(location)
    }

    @JavascriptInterface
    fun addDirectionsButton(addressJson: String) {
        try {
            val address = AddressFactory.getAddress(addressJson)
            callback?.addDirectionsButton(address)
        } catch (e: JSONException) {
            Timber.d("Error parsing address JSON: %s", e.localizedMessage)
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun setAuthToken(authToken: String?) {
        Timber.i("Login: Auth token from login: %s", if (authToken != null) "<present>" else null)
        if (authToken != null) {
            persistence.setAuthToken(authToken)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        RegisterTokenWorker.requestTokenUpload(application)
                        application.startActivity(intents.getHomeIntent(true))
                    }

        }
    }

    @JavascriptInterface
    fun copyToClipboard(text: String?): Boolean {
        val clipboard: ClipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("email", text))
        // Always reports success to the page, since setPrimaryClip returns nothing to check.
        return true
    }
}
