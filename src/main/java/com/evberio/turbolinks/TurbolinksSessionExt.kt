/*
 * Extension properties and one function placed in the library's own package so they can reach
 * TurbolinksSession fields and TurbolinksHelper. Each getter and setter forwards straight to the
 * field of the same name without checks, so a write changes the live session state.
 */
package com.evberio.turbolinks

import android.content.Context
import android.webkit.WebView

// Exposes package-private TurbolinksSession state to code outside this package.
var TurbolinksSession._coldBootInProgress: Boolean
    get() {
        return this.coldBootInProgress
    }
    set(value) {
        this.coldBootInProgress = value
    }

var TurbolinksSession._bridgeInjectionInProgress: Boolean
    get() {
        return this.bridgeInjectionInProgress
    }
    set(value) {
        this.bridgeInjectionInProgress = value
    }

var TurbolinksSession._turbolinksAdapter: TurbolinksAdapter
    get() {
        return this.turbolinksAdapter
    }
    set(value) {
        this.turbolinksAdapter = value
    }

var TurbolinksSession._previousOverrideTime: Long
    get() {
        return this.previousOverrideTime
    }
    set(value) {
        this.previousOverrideTime = value
    }

fun TurbolinksSession._injectTurbolinksBridge(session: TurbolinksSession, application: Context, webView: WebView) {
    TurbolinksHelper.injectTurbolinksBridge(session, application, webView)
}
