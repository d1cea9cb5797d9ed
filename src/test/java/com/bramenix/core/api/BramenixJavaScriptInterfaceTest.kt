/*
 * Robolectric tests that call the page-to-app bridge directly. Each test finds the object
 * registered as AndroidInterface on the front screen's WebView, calls one bridge method, and
 * checks the visible effect. The effects checked are a stored token with a queued upload,
 * clipboard contents, a share intent, and a maps intent or none. Screens start through AppRule
 * against its fake backend.
 */
package com.bramenix.core.api

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import androidx.work.WorkManager
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.notifications.RegisterTokenWorker
import com.bramenix.core.turbolinks.turbolinksWeb
import com.bramenix.expert.main.ExpertActivity
import com.bramenix.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page calls window.AndroidInterface on the session's WebView of the screen in front. */
@RunWith(RobolectricTestRunner::class)
class BramenixJavaScriptInterfaceTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Robolectric's shadow WebView keeps the objects passed to addJavascriptInterface by name. The
     * cast fails if something else is registered under that name.
     */
    private fun bridge(screen: Activity) =
        shadowOf(screen.turbolinksWeb()).getJavascriptInterface("AndroidInterface") as BramenixJavaScriptInterface

    private fun home(): Activity {
        // The token is stored before launch, so the home screen starts with a signed-in account's
        // token already in place.
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        return rule.launch(Intent(rule.app, HomeActivity::class.java))
    }

    @Test
    fun signUpPageTokenIsStoredUploadedAndOpensHome() {
        val signUp = rule.launch(Intent(Intent.ACTION_VIEW, Uri.parse("bramenix://home/signup")))
        val token = rule.backend.signIn(AppRule.EMAIL)
        bridge(signUp).setAuthToken(token)
        val next = rule.nextStarted()
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // The flag check pins how home is started from sign-up, not only which screen opens.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(token, rule.persistence.getAuthTokenSync())
        // The upload is WorkManager work tagged with the worker's class name. A size of exactly 1
        // means setAuthToken queued one registration and no more.
        val uploads = WorkManager.getInstance(rule.app).getWorkInfosByTag(RegisterTokenWorker::class.java.name).get()
        assertEquals(1, uploads.size)
    }

    @Test
    fun copyToClipboardFillsClipboard() {
        assertTrue(bridge(home()).copyToClipboard("pro@example.com"))
        val clip = rule.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("pro@example.com", clip.getItemAt(0).text)
    }

    @Test
    fun shareButtonSharesThePageUrl() {
        val home = home()
        bridge(home).addShareButton("https://example.com/pros/7")
        shadowOf(home).clickMenuItem(R.id.menu_share)
        val share = rule.nextStarted()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://example.com/pros/7", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun directions(addressJson: String): Intent? {
        val expert = rule.launch(Intent(rule.app, ExpertActivity::class.java))
        bridge(expert).addDirectionsButton(addressJson)
        // Drains every intent started while the expert screen launched, so the next read sees only
        // what the directions item starts.
        while (shadowOf(rule.app).nextStartedActivity != null) Unit
        shadowOf(expert).clickMenuItem(R.id.menu_directions)
        return shadowOf(rule.app).nextStartedActivity
    }

    @Test
    fun directionsButtonOpensMapsAtTheAddress() {
        val maps = directions("""{"street":"1 Main St","city":"Springfield","state":"IL","zip":"62701"}""")!!
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The parts are joined as "street, city, state zip" and URL-encoded after geo:0,0?q=.
        assertEquals("geo:0,0?q=" + Uri.encode("1 Main St, Springfield, IL 62701"), maps.dataString)
    }

    @Test
    fun malformedAddressIsDropped() {
        // The JSON stops after "city", so the address cannot be parsed, and clicking the
        // directions item starts nothing.
        assertNull(directions("""{"street":"1 Main St","city":"""))
    }
}
