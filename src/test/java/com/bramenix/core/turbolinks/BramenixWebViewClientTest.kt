/*
 * Drives the home screen's Turbolinks WebView by hand to check four things: link handling, cold
 * boot and its error fallback, new-window requests, and scoped sessions. The top-level helpers are
 * shared by the other Turbolinks tests. turbolinksWeb finds the WebView. loaded replays a finished
 * page load and answers both scripts the app evaluates. propose calls the session's
 * TurbolinksNative bridge as page script would. The main looper is paused, so idleFor moves time
 * on for posted work such as HomeActivity's 150 ms routing delay.
 */
package com.bramenix.core.turbolinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.home.main.HomeActivity
import com.evberio.turbolinks.TurbolinksSession
import com.evberio.turbolinks.TurbolinksView
import com.jakewharton.rxrelay3.BehaviorRelay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** The WebView that the screen's TurbolinksView holds. */
internal fun Activity.turbolinksWeb(): WebView = findViewById<TurbolinksView>(R.id.turbolinks_view).getChildAt(0) as WebView

/** Runs the main looper [ms] milliseconds on. */
internal fun idleFor(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * As WebView and the page do on a finished load of the last loaded URL: a fresh document, whose
 * Turbolinks runs or not, answering the app's scripts.
 */
internal fun WebView.loaded(turbolinks: Boolean = true) {
    val web = shadowOf(this)
    // Starts before finishing, so the client sees a complete load cycle for the current URL.
    web.webViewClient.onPageStarted(this, url, null)
    web.webViewClient.onPageFinished(this, url)
    // The order matters: answering the first script triggers the second, whose callback is then
    // the last evaluated one.
    web.lastEvaluatedJavascriptCallback.onReceiveValue("true") // window.webView == null
    web.lastEvaluatedJavascriptCallback.onReceiveValue("$turbolinks") // the bridge script
    idleFor()
}

/** The page's Turbolinks proposes a visit through the session's "TurbolinksNative" object. */
internal fun WebView.propose(location: String, action: String = "advance") {
    val native = shadowOf(this).getJavascriptInterface("TurbolinksNative")
    // Looked up by name and invoked reflectively with access forced on, the way the JavaScript
    // bridge reaches it.
    native.javaClass.getMethod("visitProposedToLocationWithAction", String::class.java, String::class.java)
        .apply { isAccessible = true }.invoke(native, location, action)
    idleFor()
}

@RunWith(RobolectricTestRunner::class)
class BramenixWebViewClientTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Lazy, so the activity launches on first use inside each test.
     */
    private val web by lazy { rule.launch(Intent(rule.app, HomeActivity::class.java)).turbolinksWeb() }

    /**
     * Returns true when the app handles the link itself, and false when WebView should load it.
     */
    private fun click(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)

    /** What HomeActivity routes once its 150 ms have passed. */
    private fun routed(): String? {
        idleFor(150)
        return shadowOf(rule.app).nextStartedActivity?.getStringExtra("url")
    }

    @Test
    fun linksLoadThemselvesDuringColdBootThenOneIsProposedPer500ms() {
        val pros = rule.backend.url + "pros/"
        // Before the first page load the session is cold booting, so the link is left to WebView
        // and nothing is routed.
        assertFalse(click(pros + 1))
        assertNull(routed())
        web.loaded()
        // After the load both clicks are claimed, but only pros/2 is routed; pros/3 falls within
        // 500 ms and yields nothing.
        assertTrue(click(pros + 2))
        assertTrue(click(pros + 3))
        assertEquals(pros + 2, routed())
        assertNull(routed())
        // Real time passes here, not looper time, before the next click is allowed through.
        Thread.sleep(510)
        assertTrue(click(pros + 4))
        assertEquals(pros + 4, routed())
    }

    /**
     * Reports a 500 for a sub-resource or for the main frame, depending on mainFrame.
     */
    private fun httpError(mainFrame: Boolean) = shadowOf(web).webViewClient.onReceivedHttpError(web,
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(rule.backend.url + "logo.png")
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        },
        WebResourceResponse("text/html", "utf-8", 500, "Server Error", emptyMap(), null))

    /** Answers whether a replace visit went to WebView as a full load (else as a Turbolinks visit). */
    private fun replaceLoadsInFull(location: String): Boolean {
        web.propose(location, "replace")
        idleFor(150)
        // lastLoadedUrl equals the location only if WebView was told to load it in full.
        return shadowOf(web).lastLoadedUrl == location
    }

    @Test
    fun pagesWithoutTurbolinksAndFailedPagesColdBootTheNextVisit() {
        val base = rule.backend.url
        // Trace: no Turbolinks means a full load. After a good page a replace is a Turbolinks
        // visit. A sub-resource error changes nothing. A main-frame error forces the next visit to
        // a full load.
        web.loaded(turbolinks = false)
        assertTrue(replaceLoadsInFull(base + "inbox"))
        web.loaded()
        assertFalse(replaceLoadsInFull(base + "pros/1"))
        httpError(mainFrame = false)
        assertFalse(replaceLoadsInFull(base + "pros/2"))
        httpError(mainFrame = true)
        assertTrue(replaceLoadsInFull(base + "pros/3"))
    }

    @Test
    fun newWindowsOpenTheirLinkAndOnesWithoutALinkAreIgnored() {
        val chrome = shadowOf(web).webChromeClient
        // No link under the touch means nothing is started, and false tells WebView no window was
        // made.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null))
        assertFalse(chrome.onCreateWindow(web, false, true, Message.obtain()))
        assertNull(shadowOf(rule.app).nextStartedActivity)
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://elsewhere.example/"))
        assertFalse(chrome.onCreateWindow(web, false, true, Message.obtain()))
        // An outside anchor opens as a view intent on its URL.
        assertEquals("https://elsewhere.example/", shadowOf(rule.app).nextStartedActivity.dataString)
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, rule.backend.url + "roof.jpg"))
        chrome.onCreateWindow(web, false, true, Message.obtain())
        // An image under the base URL opens with its url extra, matching the router's image
        // handling.
        assertEquals(rule.backend.url + "roof.jpg", shadowOf(rule.app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun aScopedSessionMadeWhileResumedVisitsAtOnce() {
        val session = TurbolinksSession.getNew(rule.app)
        // The relay already holds RESUMED, so visit loads the URL at once.
        ScopedTurbolinks(BehaviorRelay.createDefault(Lifecycle.State.RESUMED), session).visit(rule.backend.url + "inbox")
        assertEquals(rule.backend.url + "inbox", shadowOf(session.webView).lastLoadedUrl)
    }
}
