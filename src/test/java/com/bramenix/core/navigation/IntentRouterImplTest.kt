/*
 * Checks how the home screen's intent router turns a location into the next activity start: in-app
 * pages, the contact form, outside links, mail and phone, images and logout. The local route
 * helper calls fromLocation from a launched HomeActivity with the default title "Services". It
 * then pops the intent Robolectric recorded as started, so each case asserts on only the intent
 * its own call produced.
 */
package com.bramenix.core.navigation

import android.content.Intent
import com.bramenix.AppRule
import com.bramenix.core.imageviewer.ImageViewerActivity
import com.bramenix.core.login.LogoutActivity
import com.bramenix.home.contact.ContactUsActivity
import com.bramenix.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentRouterImplTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun linksGoToTheFirstMatchingPlace() {
        val home = rule.launch(Intent(rule.app, HomeActivity::class.java)) as HomeActivity
        val base = rule.backend.url
        fun route(location: String): Intent {
            // "Services" is the fallback title. The inbox case shows it replaced by "Messages",
            // while inquiries and pros keep it.
            home.intentRouter.fromLocation(location, home, HomeActivity::class.java, "Services")
            // nextStartedActivity removes the intent it returns, so no route call sees an earlier
            // call's start.
            return shadowOf(rule.app).nextStartedActivity
        }
        fun Intent.screen() = component?.className
        fun Intent.extras() = listOf(getStringExtra("url"), getStringExtra("title"))

        // an inbox page under the base URL is a conversation list, not a page
        route(base + "inbox/42").let {
            assertEquals(HomeActivity::class.java.name, it.screen())
            assertEquals(listOf(base + "inbox/42", "Messages"), it.extras())
        }
        route(base + "inquiries/new?pro=7").let {
            assertEquals(ContactUsActivity::class.java.name, it.screen())
            assertEquals(listOf(base + "inquiries/new?pro=7", "Services"), it.extras())
        }
        // Both URLs lie outside the backend base, so each becomes a plain ACTION_VIEW carrying the
        // URL unchanged as its data.
        listOf("https://forms.zohopublic.com/bramenix/form/Quote", "https://www.example.com/").forEach {
            assertEquals(listOf(Intent.ACTION_VIEW, it), route(it).let { i -> listOf(i.action, i.dataString) })
        }
        assertEquals(Intent.ACTION_SENDTO, route("mailto:help@example.com").action)
        assertEquals(Intent.ACTION_DIAL, route("tel:5550100").action)
        // an image under the base URL opens the viewer, not a page
        route(base + "photos/roof.JPG").let {
            assertEquals(ImageViewerActivity::class.java.name, it.screen())
            assertEquals(base + "photos/roof.JPG", it.getStringExtra("url"))
        }
        route(base + "pros/7").let {
            assertEquals(HomeActivity::class.java.name, it.screen())
            assertEquals(listOf(base + "pros/7", "Services"), it.extras())
        }
        // Logout also finishes the home screen, so isFinishing is checked on both sides of that
        // route.
        assertFalse(home.isFinishing)
        assertEquals(LogoutActivity::class.java.name, route(base + "logout").screen())
        assertTrue(home.isFinishing)
    }
}
