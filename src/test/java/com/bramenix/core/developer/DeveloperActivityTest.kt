/*
 * Robolectric tests for the developer settings screen and the hidden login-screen counter that
 * unlocks it, run on a 360dp by 1000dp screen. Results are read from views and, through stored,
 * from the configuration table the app writes, using the keys developer and base_url. until and
 * settle run frames until a view appears or a condition holds. views walks a view tree so that
 * withText can find a TextView by its exact text.
 */
package com.bramenix.core.developer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.backend.FakeBackend
import com.bramenix.core.configuration.BramenixConfiguration.BaseUrl
import com.bramenix.core.db.DatabaseModule
import com.bramenix.core.feature.walkthrough.WalkthroughFragment
import com.bramenix.core.splash.SplashActivity
import com.bramenix.expert.demo.FeedActivity
import com.bramenix.home.main.HomeActivity
import com.google.android.material.textfield.TextInputLayout
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1000dp")
class DeveloperActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Opens the same database that AppRule writes its base URL into. It is lazy, so it opens on
     * first use in a test body, after AppRule.before has run.
     */
    private val dao by lazy { DatabaseModule.providesRoomDatabase(rule.app).configurationDao() }

    /**
     * Subscribes on the io scheduler and blocks for the row. A row that is not present reads as
     * null, which the reset test relies on.
     */
    private fun stored(key: String): String? = dao.getByKey(key).subscribeOn(Schedulers.io()).blockingGet()?.value

    private fun login() = rule.launch(Intent(Intent.ACTION_VIEW, Uri.parse("bramenix://home/login")))

    private fun developer() = rule.launch(Intent(rule.app, DeveloperActivity::class.java))

    /** Runs frames (layout included) until the block answers. */
    private fun <T : Any> until(block: () -> T?): T = rule.awaitFrames(block)

    /**
     * Adapts a Boolean check to until's non-null contract: true when the condition holds, null to
     * keep waiting. AppRule.await fails after 10 seconds.
     */
    private fun settle(condition: () -> Boolean) = until { true.takeIf { condition() } }

    /**
     * Lazy, parent before children, so firstOrNull in withText stops walking at the first match.
     */
    private fun views(root: View): Sequence<View> =
        sequenceOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun View.withText(text: String) = until { views(this).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }

    private fun Activity.withText(text: String) = window.decorView.withText(text)

    private fun Activity.urlField() = until { findViewById<AutoCompleteTextView>(R.id.dropdownAutocompleteTextView) }

    /**
     * Returns null when the text input layout shows no error.
     */
    private fun Activity.urlError() = findViewById<TextInputLayout>(R.id.dropdownTextInputLayout).error?.toString()

    @Test
    fun fiveTapsUnlockDeveloperModeAndLaterTapsOpenItAtOnce() {
        val screen = login()
        val hidden = until { screen.findViewById<View>(R.id.developer_hidden_view) }
        // Each of the first four taps raises the stored counter by one, from "1" after tap 1 to
        // "4" after tap 4. settle waits for each write before the next tap.
        for (tap in 1..4) {
            hidden.performClick()
            settle { stored("developer") == "$tap" }
        }
        // Four taps show no toast and start no activity.
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(shadowOf(rule.app).peekNextStartedActivity())

        // The fifth tap stores "5", shows the unlock toast, opens developer settings and finishes
        // the login screen.
        hidden.performClick()
        assertEquals(DeveloperActivity::class.java.name, rule.nextStarted().component?.className)
        assertEquals("5", stored("developer"))
        assertEquals("Developer Mode Unlocked", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)

        // Once the counter is at 5, a single tap on a new login screen opens settings and the
        // counter stays at 5.
        val later = login()
        until { later.findViewById<View>(R.id.developer_hidden_view) }.performClick()
        assertEquals(DeveloperActivity::class.java.name, rule.nextStarted().component?.className)
        assertEquals("5", stored("developer"))
    }

    @Test
    fun settingsShowBuildInfoAndAValidUrlIsStoredAndUsedAfterDone() {
        // A second fake backend to point the app at. It is closed in finally, so it is released
        // even when an assertion fails.
        val other = FakeBackend().start()
        try {
            val screen = developer()
            // Labels and values of the build info rows: flavor home, build type release, version
            // 1.9.5.
            listOf("Build Info", "Bramenix Flavor", "home", "Bramenix Build", "release", "Bramenix Version", "1.9.5")
                .forEach { screen.withText(it) }
            val field = screen.urlField()
            // The field starts with the URL AppRule stored, which is the first backend's.
            settle { field.text.toString() == rule.backend.url }

            // Invalid text shows the error and leaves the stored base_url unchanged.
            field.setText("not a url")
            settle { screen.urlError() == "Invalid Url" }
            assertEquals(rule.backend.url, stored("base_url"))

            // A valid URL is stored as typed, without pressing Done, and the error clears.
            field.setText(other.url)
            settle { stored("base_url") == other.url }
            settle { screen.urlError() == null }

            screen.withText("Done").performClick()
            val relaunch = rule.nextStarted()
            assertEquals(SplashActivity::class.java.name, relaunch.component?.className)
            assertTrue(relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertTrue(screen.isFinishing)

            // Gives the second backend the account and a token. Reaching home with /auth sent only
            // to the second backend proves the relaunch used the new URL.
            other.addAccount(AppRule.EMAIL, AppRule.PASSWORD)
            rule.persistence.setAuthTokenSync(other.signIn(AppRule.EMAIL))
            rule.launch(relaunch)
            assertEquals(HomeActivity::class.java.name, rule.nextStarted().component?.className)
            assertTrue(other.requests.any { it.path == "/auth" })
            assertTrue(rule.backend.requests.none { it.path == "/auth" })
        } finally {
            other.close()
        }
    }

    @Test
    fun aBareHostIsStoredAsHttps() {
        val field = developer().urlField()
        field.setText("mobile.example.org")
        settle { stored("base_url") == "https://mobile.example.org" }
    }

    @Test
    fun resetRemovesTheOverrideAndShowsTheDefault() {
        val screen = developer()
        val field = screen.urlField()
        settle { field.text.toString() == rule.backend.url }
        // typed longer than the default, with the cursor at its end
        field.setText("not a url, and longer than the default one")
        field.setSelection(field.length())
        settle { screen.urlError() == "Invalid Url" }
        // Reset must replace the text with a shorter one while the cursor is past its end. It must
        // also delete the base_url row rather than write the default into it.
        screen.withText("Reset Changes").performClick()
        // The production URL appears, not the one AppRule set, because AppRule's override lived in
        // the deleted row.
        settle { field.text.toString() == BaseUrl.PRODUCTION.baseUrl }
        assertNull(stored("base_url"))
    }

    @Test
    fun chatScreenWalkthroughAndBack() {
        val screen = developer()
        screen.withText("Launch New Chat Screen").performClick()
        // The developer screen stays usable after starting the chat screen.
        assertEquals(FeedActivity::class.java.name, rule.nextStarted().component?.className)

        screen.withText("Launch Walkthrough").performClick()
        // The walkthrough is a fragment added to the developer screen, tagged with its class name.
        val walkthrough = until {
            (screen as FragmentActivity).supportFragmentManager
                .findFragmentByTag(WalkthroughFragment::class.java.name)?.view
        }
        val pager = walkthrough.findViewById<ViewPager>(R.id.view_pager)
        val button = walkthrough.findViewById<TextView>(R.id.button)
        // The pager has four pages, and the dots indicator builds four dot views inside one of its
        // LinearLayouts.
        assertEquals(4, pager.adapter!!.count)
        val dots = walkthrough.findViewById<WormDotsIndicator>(R.id.worm_dots_indicator)
        settle { views(dots).filterIsInstance<LinearLayout>().any { it.childCount == 4 } }
        assertNotNull(walkthrough.findViewById<ImageView>(R.id.image).drawable)
        walkthrough.withText("Welcome")
        walkthrough.withText("Everything for your business in one app.")
        assertEquals("Skip", button.text.toString())

        // Jumping to the last page (index 3) turns the Skip button into a white Log In.
        pager.currentItem = 3
        walkthrough.withText("Stay in touch")
        settle { button.text.toString() == "Log In" }
        assertEquals(ContextCompat.getColor(screen, R.color.white), button.currentTextColor)
        // Log In removes the walkthrough fragment.
        button.performClick()
        settle { (screen as FragmentActivity).supportFragmentManager.findFragmentByTag(WalkthroughFragment::class.java.name) == null }

        // Back from developer settings starts the splash screen.
        screen.onBackPressed()
        assertEquals(SplashActivity::class.java.name, rule.nextStarted().component?.className)
    }
}
