/*
 * Checks the contact form screen, which shows its title extra and loads its url extra into the web
 * view. It treats any visit the page proposes as a sent message, and it closes at once when it has
 * no title.
 */
package com.bramenix.home.contact

import android.content.Intent
import android.widget.TextView
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.turbolinks.propose
import com.bramenix.core.turbolinks.turbolinksWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Launches with the form's URL and the given title; a null title leaves the title extra
     * holding null.
     */
    private fun contact(title: String?) = rule.launch(Intent(rule.app, ContactUsActivity::class.java)
        .putExtra("title", title).putExtra("url", rule.backend.url + "inquiries/new"))

    @Test
    fun visitsTheFormAndTakesAnyProposedVisitAsSent() {
        val contact = contact("Ask a pro")
        assertEquals("Ask a pro", contact.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val web = contact.turbolinksWeb()
        assertEquals(rule.backend.url + "inquiries/new", shadowOf(web).lastLoadedUrl)
        // Proposing any URL shows the sent toast and finishes the screen, whatever page the URL
        // points at.
        web.propose(rule.backend.url + "inquiries/1")
        assertEquals(contact.getString(R.string.toast_message_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(contact.isFinishing)
    }

    @Test
    fun withoutTitleItCloses() {
        assertTrue(contact(null).isFinishing)
    }
}
