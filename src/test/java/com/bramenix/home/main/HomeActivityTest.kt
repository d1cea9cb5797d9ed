/*
 * Drives the home web screen through a Robolectric controller and checks its turbolinks behaviour.
 * It covers the page visited on start, the toolbar title taken from the loaded page, the menu
 * items shown for each page, the visit replayed on restart, and how proposed visits are routed.
 * Helpers mark pages loaded and propose visits, and short idles let posted work run before
 * anything is checked.
 */
package com.bramenix.home.main

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.api.BramenixJavaScriptInterface
import com.bramenix.core.turbolinks.idleFor
import com.bramenix.core.turbolinks.loaded
import com.bramenix.core.turbolinks.propose
import com.bramenix.core.turbolinks.turbolinksWeb
import org.json.JSONObject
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

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Creates the screen and brings it up to resumed, adding a url extra only when one is given;
     * without one, the backend root is visited.
     */
    private fun home(url: String? = null) = Robolectric.buildActivity(HomeActivity::class.java,
        Intent(rule.app, HomeActivity::class.java).apply { url?.let { putExtra("url", it) } }).setup()

    private fun HomeActivity.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    /** Whether the toolbar menu shows the item, once the menu is built. */
    private fun HomeActivity.shows(item: Int): Boolean {
        idleFor(100)
        return findViewById<Toolbar>(R.id.toolbar).menu.findItem(item).isVisible
    }

    @Test
    fun startVisitsTheServicesPageAndTitlesTheToolbarFromIt() {
        val home = home().get()
        val web = home.turbolinksWeb()
        assertEquals(rule.backend.url, shadowOf(web).lastLoadedUrl)
        web.loaded()
        // Robolectric's WebView reports the page's URL as its title.
        assertEquals(rule.backend.url, home.title())
        assertFalse(home.shows(R.id.menu_logout))
        assertFalse(home.shows(R.id.menu_share))
    }

    @Test
    fun accountPageOffersLogoutShareWhenAskedAndUrlTitlesReadAsTheAppName() {
        // A title that is only a URL shows the app name instead; the account page shows logout,
        // and share appears only after the page's bridge asks for it.
        val home = home("https://www.example.com/account/edit").get()
        home.turbolinksWeb().loaded()
        assertEquals(home.getString(R.string.app_name), home.title())
        assertTrue(home.shows(R.id.menu_logout))
        assertFalse(home.shows(R.id.menu_share))
        val android = shadowOf(home.turbolinksWeb()).getJavascriptInterface("AndroidInterface")
        (android as BramenixJavaScriptInterface).addShareButton("https://www.example.com/pros/7")
        assertTrue(home.shows(R.id.menu_share))
    }

    @Test
    fun restartRestoresTheUrlExtraOnTheReadySession() {
        val url = rule.backend.url + "inbox"
        val screen = home(url)
        val web = screen.get().turbolinksWeb()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        web.loaded()
        // Going through pause, stop, restart and resume makes the screen revisit its url extra
        // with a restore action, with the URL quoted through JSONObject.quote.
        screen.pause().stop().restart().resume()
        assertEquals("webView.visitLocationWithAction(${JSONObject.quote(url)}, \"restore\");",
            shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun proposedVisitsCloseTheMobileNavAndAreRouted() {
        val home = home().get()
        val web = home.turbolinksWeb()
        web.loaded()
        val page = rule.backend.url + "pros/7"
        // A proposed visit first closes the page's mobile nav; no screen starts until after 150 of
        // idling, and then a new home screen gets the URL and, as its title, the current page's
        // title, which here is the backend URL.
        web.propose(page)
        assertEquals("Bramenix.MobileApp.hideMobileNav();", shadowOf(web).lastEvaluatedJavascript)
        assertNull(shadowOf(rule.app).nextStartedActivity)
        idleFor(150)
        val next = shadowOf(rule.app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals(page, next.getStringExtra("url"))
        assertEquals(rule.backend.url, next.getStringExtra("title"))

        // A replace visit loads in this web view, while a restore finishes the screen.
        web.propose(page, "replace")
        idleFor(150)
        assertEquals("webView.visitLocationWithAction(${JSONObject.quote(page)}, \"replace\");",
            shadowOf(web).lastEvaluatedJavascript)
        assertFalse(home.isFinishing)
        web.propose(rule.backend.url, "restore")
        idleFor(150)
        assertTrue(home.isFinishing)
    }
}
