/*
 * Holds one lazily created TurbolinksSession and sets up its web view, user agent, JavaScript
 * interfaces and clients on first use. bind reattaches that same session to a new activity, view
 * and callbacks. reset drops the session so the next access builds a fresh one. closeModal runs
 * its modal-closing scripts only while a session exists.
 */
package com.bramenix.core.turbolinks

import android.app.Activity
import android.app.Application

import com.evberio.turbolinks.TurbolinksSession
import com.evberio.turbolinks.TurbolinksView
import com.squareup.anvil.annotations.ContributesBinding
import com.bramenix.core.SingletonScope
import com.bramenix.core.api.UserAgent
import com.bramenix.core.api.BramenixJavaScriptInterface
import com.bramenix.core.api.BramenixTurbolinksAdapter
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.isDebug
import com.bramenix.isHome

import javax.inject.Inject
import javax.inject.Singleton

@ContributesBinding(
  scope = SingletonScope::class,
  boundType = TurbolinksManager::class
)
@Singleton
class TurbolinksManagerImpl @Inject constructor(
  private val application: Application,
  private val bramenixJavaScriptInterface: BramenixJavaScriptInterface,
  private val xmlHttpRequestJavascriptInterface: XMLHttpRequestsJavascriptInterface,
  private val bramenixWebChromeClient: BramenixWebChromeClient
) : TurbolinksManager {
  private var session: TurbolinksSession? = null

  /**
   * Reuses the cached session and swaps in the given activity and view plus a new adapter around
   * these callbacks, then binds the JavaScript interface to the same callbacks.
   */
  override fun bind(view: TurbolinksView, activity: Activity, callbacks: BramenixTurbolinksCallbacks) {
    getOrCreate().apply {
      setScreenshotsEnabled(false)
      activity(activity)
      view(view)
      adapter(BramenixTurbolinksAdapter(callbacks, webView))
    }
    bramenixJavaScriptInterface.bind(callbacks)
  }

  override val turbolinks: TurbolinksSession
    get() = getOrCreate()

  override fun reset() {
    session = null
  }

  override fun closeModal() {
    session?.runJavascriptRaw("Bramenix.modal.hideModal();")
    // Runs only when isHome() is true; with no session, both script calls are skipped.
    if (isHome()) {
      session?.runJavascriptRaw("Bramenix.activeModal.hideModal();")
    }
  }

  private fun getOrCreate(): TurbolinksSession {
    // Checks without the lock first, then checks again inside it so two racing callers build only
    // one session; the inner return leaves the function directly.
    return session ?: synchronized(this) {
      return session ?: TurbolinksSession.getNew(application).apply {
        if (isDebug()) {
          TurbolinksSession.setDebugLoggingEnabled(true)
        }
        webView.settings.userAgentString = UserAgent.default
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.javaScriptEnabled = true
        this.addJavascriptInterface(bramenixJavaScriptInterface, "AndroidInterface")
        xmlHttpRequestJavascriptInterface.addToTurbolinks(this)
        webView.webViewClient = BramenixWebViewClient(application, this)
        webView.webChromeClient = bramenixWebChromeClient
        session = this
      }
    }
  }
}
