/*
 * Drives a Turbolinks session from WebView page events. A page start marks a cold boot. A finished
 * page with no window.webView gets the request hook, and the bridge is injected once. Link loads
 * become advance visits. Load errors and main-frame HTTP errors reset the session to a cold boot.
 * The flags it reads and writes live on the shared TurbolinksSession, so the order in which the
 * WebView fires these callbacks decides each next step.
 */
package com.bramenix.core.turbolinks

import android.app.Application
import android.graphics.Bitmap
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evberio.turbolinks.TurbolinksSession
import com.evberio.turbolinks._bridgeInjectionInProgress
import com.evberio.turbolinks._coldBootInProgress
import com.evberio.turbolinks._injectTurbolinksBridge
import com.evberio.turbolinks._previousOverrideTime
import com.evberio.turbolinks._turbolinksAdapter
import java.util.Date
import timber.log.Timber

private const val ACTION_ADVANCE = "advance"
private const val ACTION_REPLACE = "replace"
private const val ACTION_RESTORE = "restore"

class BramenixWebViewClient(private val application: Application, private val turbolinksSession: TurbolinksSession) : WebViewClient() {
    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        turbolinksSession._coldBootInProgress = true
    }

    override fun onPageFinished(webView: WebView, location: String) {
        webView.evaluateJavascript("window.webView == null", ValueCallback {
            // The script returns the text true or false, and a null result counts as false, so the
            // page is not treated as a cold boot.
            val coldboot = it?.toBoolean() ?: false
            if (coldboot) {
                XMLHttpRequestsJavascriptInterface.injectJavascriptHook(turbolinksSession)
            }

            // The in-progress flag stops a second finished page during the same boot from
            // injecting the bridge again.
            if (coldboot && !turbolinksSession._bridgeInjectionInProgress) {
                turbolinksSession._bridgeInjectionInProgress = true
                turbolinksSession._injectTurbolinksBridge(turbolinksSession, application, turbolinksSession.webView)
                Timber.d("Bridge injected")
                turbolinksSession._turbolinksAdapter.onPageFinished()
            }
            super.onPageFinished(webView, location)
        })
    }

    override fun shouldOverrideUrlLoading(webView: WebView, location: String): Boolean {
        // Check if Turbolinks has already been initialized
        // Ignore the request if it comes before Turbolinks has been booted
        val turbolinksIsReady = turbolinksSession.turbolinksIsReady()
        // Returning false lets the WebView load the URL itself while Turbolinks is not booted or
        // still cold booting.
        if (!turbolinksIsReady || turbolinksSession._coldBootInProgress) {
            return false
        }

        // Deduplicate rapid navigation requests
        val nowTime = Date().time
        // A call within 500 ms of the last accepted one is dropped but still returns true. For
        // example, loads at 1000 ms and 1300 ms give one visit.
        if (nowTime - turbolinksSession._previousOverrideTime > 500) {
            turbolinksSession._previousOverrideTime = nowTime
            Timber.d("Overriding load: $location")
            turbolinksSession.visitProposedToLocationWithAction(location, ACTION_ADVANCE)
        }

        return true
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        turbolinksSession.resetToColdBoot()
        turbolinksSession._turbolinksAdapter.onReceivedError(errorCode)
        Timber.d("onReceivedError: $errorCode")
    }

    /**
     * Only main-frame failures reset the session, so a failed subresource such as an image leaves
     * it running.
     */
    override fun onReceivedHttpError(webView: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (request.isForMainFrame) {
            turbolinksSession.resetToColdBoot()
            turbolinksSession._turbolinksAdapter.onReceivedError(errorResponse.statusCode)
            Timber.d("onReceivedHttpError: ${errorResponse.statusCode}")
        }
    }
}
