/*
 * Drives the expert web screen and checks how it routes between pages held in one shared
 * turbolinks session. It checks which page is visited for the intent's extras, which toolbar menu
 * items appear, and what a tap, a bridge call or a proposed visit starts or finishes. The session
 * and its web view come from the app component rather than from the activity, so the helpers read
 * the loaded URL and the JavaScript bridge from there. Most steps wait on the rule until the
 * expected URL or menu has appeared, because the visits and the menu inflation happen after
 * launch.
 */
package com.bramenix.expert.main

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.ComponentHolder
import com.bramenix.core.api.BramenixJavaScriptInterface
import com.bramenix.core.login.LogoutActivity
import com.bramenix.expert.demo.FeedActivity
import com.evberio.turbolinks._turbolinksAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExpertActivityTest {
    @get:Rule
    val rule = AppRule()

    /** The page the shared session shows: what the app loaded into its WebView, and its bridge. */
    private val session get() = ComponentHolder.requireComponent<ExpertParent>().turbolinksManager().turbolinks
    /**
     * Robolectric's shadow of the session's web view, which records the last URL loaded into it
     * and the JavaScript interfaces added to it.
     */
    private val page get() = shadowOf(session.webView)

    /**
     * Builds an explicit intent that carries each pair as a string extra; with no pairs the screen
     * opens its root page.
     */
    private fun intent(vararg extras: Pair<String, String>) =
        Intent(rule.app, ExpertActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }

    private fun start(vararg extras: Pair<String, String>) = rule.launch(intent(*extras)) as ExpertActivity

    /**
     * Returns the toolbar menu once it has at least one item; the block gives null while the menu
     * is still empty.
     */
    private fun menu(activity: ExpertActivity): Menu = rule.await {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.takeIf { it.size() > 0 }
    }

    /**
     * Ids of the visible items in menu order, so a test can assert the exact set of items a page
     * shows.
     */
    private fun Menu.visible() = (0 until size()).map { getItem(it) }.filter { it.isVisible }.map { it.itemId }

    @Test
    fun rootVisitsMessagesOffersProfileAndOpensFeedOnFifthTitleTap() {
        val activity = start()
        // Without a url extra the root page is the backend's inbox, where the profile item is the
        // only one visible.
        rule.await { page.lastLoadedUrl?.takeIf { it == rule.backend.url + "inbox" } }
        assertEquals(listOf(R.id.menu_profile), menu(activity).visible())
        val title = activity.findViewById<TextView>(com.bramenix.consumer.R.id.toolbar_title)
        // After a completed visit, the toolbar title is copied from the web view's title.
        session._turbolinksAdapter.visitCompleted()
        assertEquals(session.webView.title, title.text.toString())

        // Profile opens another expert screen aimed at the account page instead of visiting that
        // page in place.
        menu(activity).performIdentifierAction(R.id.menu_profile, 0)
        val profile = rule.nextStarted()
        assertEquals(ExpertActivity::class.java.name, profile.component?.className)
        assertEquals(rule.backend.url + "account/edit", profile.getStringExtra("url"))

        // Four title taps start nothing and the fifth opens the demo feed, so the count has to
        // reach five.
        repeat(4) { title.performClick() }
        assertEquals(null, shadowOf(rule.app).nextStartedActivity)
        title.performClick()
        assertEquals(FeedActivity::class.java.name, rule.nextStarted().component?.className)
    }

    @Test
    fun accountPageShowsTitleOffersLogoutAndBackFinishes() {
        val url = rule.backend.url + "account/edit"
        // With both extras the given title is shown as it is, and the account page offers only
        // logout, which starts the logout screen and finishes this one.
        val activity = start("url" to url, "title" to "My account")
        rule.await { page.lastLoadedUrl?.takeIf { it == url } }
        assertEquals("My account", activity.findViewById<TextView>(com.bramenix.consumer.R.id.toolbar_title).text.toString())
        assertEquals(listOf(R.id.menu_logout), menu(activity).visible())

        menu(activity).performIdentifierAction(R.id.menu_logout, 0)
        assertEquals(LogoutActivity::class.java.name, rule.nextStarted().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backArrowOffNonRootPageFinishes() {
        // A url extra makes this a non-root page, so the toolbar shows an up arrow, the single
        // image button among its children, and tapping it finishes the activity.
        val activity = start("url" to rule.backend.url + "jobs/7")
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addressFromPageAddsDirectionsToMaps() {
        val activity = start()
        assertFalse(R.id.menu_directions in menu(activity).visible())
        val bridge = page.getJavascriptInterface("AndroidInterface") as BramenixJavaScriptInterface
        // The page's bridge adds a directions item only when the address includes a zip; without
        // one the menu stays unchanged.
        bridge.addDirectionsButton("""{"street":"1 Main St","city":"Springfield","state":"IL"}""")
        rule.await { Unit }
        assertFalse(R.id.menu_directions in menu(activity).visible())

        bridge.addDirectionsButton("""{"street":"1 Main St","city":"Springfield","state":"IL","zip":"62701"}""")
        rule.await { menu(activity).takeIf { R.id.menu_directions in it.visible() } }
        menu(activity).performIdentifierAction(R.id.menu_directions, 0)
        val maps = rule.nextStarted()
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The maps intent is a geo query of the street, city, state and zip, joined with commas
        // and a space and then URI-encoded.
        assertEquals("geo:0,0?q=" + Uri.encode("1 Main St, Springfield, IL 62701"), maps.dataString)
    }

    @Test
    fun visitsProposedByThePageReplaceAdvanceOrRestore() {
        val activity = start("title" to "Jobs")
        val url = rule.backend.url + "jobs/7"
        // A replace visit loads the URL in this screen's web view; an advance starts a new expert
        // screen that carries the URL and this screen's title while this one stays; a restore
        // finishes this screen.
        session.visitProposedToLocationWithAction(url, "replace")
        rule.await { page.lastLoadedUrl?.takeIf { it == url } }

        session.visitProposedToLocationWithAction(url, "advance")
        val next = rule.nextStarted()
        assertEquals(ExpertActivity::class.java.name, next.component?.className)
        assertEquals(url, next.getStringExtra("url"))
        assertEquals("Jobs", next.getStringExtra("title"))
        assertFalse(activity.isFinishing)

        session.visitProposedToLocationWithAction(url, "restore")
        rule.await { activity.isFinishing.takeIf { it } }
    }

    @Test
    fun newIntentVisitsItsUrl() {
        val controller = Robolectric.buildActivity(ExpertActivity::class.java, intent()).setup()
        rule.await { page.lastLoadedUrl?.takeIf { it == rule.backend.url + "inbox" } }
        val url = rule.backend.url + "inbox/42"
        // A new intent to a running screen visits its url extra in the same session instead of
        // starting another activity.
        controller.newIntent(intent("url" to url))
        rule.await { page.lastLoadedUrl?.takeIf { it == url } }
    }
}
