/*
 * Checks two things: that the home screen injects a script reporting each XHR's responseURL back
 * to the app, and that a reported login URL under the backend base logs out only while the screen
 * is started. ScriptLogWebView replaces Robolectric's WebView shadow so every evaluated script is
 * kept, letting the test see the hook injected once per fresh document. home signs in and builds
 * the activity through setup. xhr then calls the AndroidIntercept interface from a background
 * thread.
 */
package com.bramenix.core.turbolinks

import android.content.Intent
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.bramenix.AppRule
import com.bramenix.core.login.LogoutActivity
import com.bramenix.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import kotlin.concurrent.thread

/** Robolectric's WebView keeps only the last script; this one keeps them all. */
@Implements(WebView::class)
class ScriptLogWebView : ShadowWebView() {
    /**
     * Grows across a test; the tests clear it to see only the scripts of one step.
     */
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        // Calling super keeps lastEvaluatedJavascript and its callback working for the other
        // tests' helpers.
        super.evaluateJavascript(script, callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScriptLogWebView::class])
class LoginRedirectLifecycleHelperTest {
    @get:Rule
    val rule = AppRule()

    private val home by lazy {
        // Signing in inside the lazy block stores the token before the activity is built.
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        Robolectric.buildActivity(HomeActivity::class.java, Intent(rule.app, HomeActivity::class.java)).setup()
    }

    /** The hooked page reports an XHR's responseURL, on a WebView thread. */
    private fun xhr(url: String) {
        val intercept = shadowOf(home.get().turbolinksWeb()).getJavascriptInterface("AndroidIntercept")
        // join waits until the report has been delivered before the test goes on.
        thread { (intercept as XMLHttpRequestsJavascriptInterface).onLoadRequest(url) }.join()
    }

    private fun settledStart(): Intent? {
        // Waits real time and then drains the main looper, so any start a report causes has had
        // its chance before the check.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(rule.app).nextStartedActivity
    }

    @Test
    fun coldBootInjectsTheXhrHook() {
        val web = home.get().turbolinksWeb()
        val log = Shadow.extract<ScriptLogWebView>(web)
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, web.url, null)
        client.onPageFinished(web, web.url)
        // Cleared after onPageFinished, so only the scripts triggered by the following answer are
        // counted.
        log.scripts.clear()
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("true") // a fresh document
        assertTrue(log.scripts.any { "AndroidIntercept.onLoadRequest(xhr.responseURL)" in it })

        client.onPageFinished(web, web.url)
        log.scripts.clear()
        // Answering "false" means the same document, so no hook is injected again.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("false") // same document
        assertFalse(log.scripts.any { "AndroidIntercept" in it })
    }

    @Test
    fun loginXhrUnderBaseUrlLogsOutWhileStarted() {
        home.get()
        // Drains the starts made during setup, so the next start seen comes from an xhr report.
        while (shadowOf(rule.app).nextStartedActivity != null) Unit
        xhr("http://elsewhere.example/login")
        xhr(rule.backend.url + "inbox")
        // Of the three reports, only this one matches: an outside host is ignored and inbox is not
        // login, while the base URL matches regardless of case and a query after login.
        xhr(rule.backend.url.uppercase() + "login?redirect=1")
        assertEquals(LogoutActivity::class.java.name, rule.nextStarted().component?.className)
        // The three reports produced a single logout start.
        assertNull(settledStart())

        home.pause().stop()
        xhr(rule.backend.url + "login")
        // Once stopped, a login report starts nothing.
        assertNull(settledStart())
    }
}
