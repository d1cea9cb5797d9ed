/*
 * Bridges Turbolinks WebView events to a BramenixTurbolinksCallbacks delegate and also exposes
 * that delegate through Kotlin delegation. Load errors and HTTP failures both reach onError, each
 * under its own parameter. A completed visit reports the WebView's title, and proposed visits are
 * turned into an Action.
 */
package com.bramenix.core.api

import android.webkit.WebView

import com.evberio.turbolinks.TurbolinksAdapter

import timber.log.Timber

class BramenixTurbolinksAdapter(
    private val callbacks: BramenixTurbolinksCallbacks,
    private val webView: WebView
) : TurbolinksAdapter, BramenixTurbolinksCallbacks by callbacks {

    override fun onPageFinished() = Unit

    override fun pageInvalidated() = Unit

    override fun onReceivedError(errorCode: Int) {
        callbacks.onError(errorCode = errorCode)
    }

    override fun visitCompleted() {
        callbacks.onScreenLoaded(webViewTitle = webView.title)
    }

    override fun requestFailedWithStatusCode(statusCode: Int) {
        callbacks.onError(statusCode = statusCode)
    }

    override fun visitProposedToLocationWithAction(location: String, action: String) {
        val transferAction = BramenixTurbolinksCallbacks.Action.get(action)
        Timber.v("Turbolinks: Visit Location [$location][${transferAction?.turbolinksAction}]")
        callbacks.visitProposedLocation(
            location = location,
            action = transferAction ?: BramenixTurbolinksCallbacks.Action.Advance()
        )
    }
}
