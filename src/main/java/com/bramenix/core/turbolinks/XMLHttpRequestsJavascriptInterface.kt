/*
 * Reports the final URL of each XMLHttpRequest the page completes. The injected script wraps
 * XMLHttpRequest.prototype.open so that every request calls onLoadRequest when it loads, and
 * non-null URLs go to the shared relay. The hook calls the interface by the name it is registered
 * under, so addToTurbolinks must have run before requests fire.
 */
package com.bramenix.core.turbolinks

import android.webkit.JavascriptInterface
import com.evberio.turbolinks.TurbolinksSession
import com.jakewharton.rxrelay3.Relay
import javax.inject.Inject
import timber.log.Timber

class XMLHttpRequestsJavascriptInterface @Inject constructor(private val requestRelay: Relay<XMLHttpRequest>) {

    @JavascriptInterface
    fun onLoadRequest(url: String?) {
        Timber.d("XMLHttpRequest: responseURL:\"$url\"")
        if (url != null) {
            requestRelay.accept(XMLHttpRequest(url))
        }
    }

    /**
     * Registers a new instance built on this same relay, so its events reach the same subscribers.
     */
    fun addToTurbolinks(turbolinksSession: TurbolinksSession) {
        turbolinksSession.addJavascriptInterface(
            XMLHttpRequestsJavascriptInterface(requestRelay),
            JAVASCRIPT_INTERFACE
        )
    }

    data class XMLHttpRequest(val url: String)

    companion object {
        private const val JAVASCRIPT_INTERFACE = "AndroidIntercept"

        private val JAVASCRIPT_HOOK = """
        (function() {
            var origOpen = XMLHttpRequest.prototype.open;
            XMLHttpRequest.prototype.open = function() {
                var xhr = this;
                this.addEventListener('load', function() {
                    AndroidIntercept.onLoadRequest(xhr.responseURL);
                });
                origOpen.apply(this, arguments);
            };
        })();
        """.trimIndent()

        @JvmStatic
        fun injectJavascriptHook(turbolinksSession: TurbolinksSession) {
            turbolinksSession.runJavascriptRaw(
                JAVASCRIPT_HOOK
            )
            Timber.d("XMLHttpRequest: Injected")
        }
    }
}
