/*
 * Launches the sign-up screen from its bramenix deep link under Robolectric and checks one flow:
 * its web view loads the backend's signup page, a link the page proposes comes back as the next
 * started intent with the same URL, and the top-right button finishes the activity.
 */
package com.bramenix.home.signup

import android.content.Intent
import android.net.Uri
import android.view.View
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.core.turbolinks.loaded
import com.bramenix.core.turbolinks.propose
import com.bramenix.core.turbolinks.turbolinksWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun visitsTheSignUpPageRoutesItsLinksAndClosesFromTheTopRight() {
        val signUp = rule.launch(Intent(Intent.ACTION_VIEW, Uri.parse("bramenix://home/signup")))
        val web = signUp.turbolinksWeb()
        assertEquals(rule.backend.url + "signup", shadowOf(web).lastLoadedUrl)
        web.loaded()
        // This link is on a host other than the backend's, and the assertion below expects an
        // intent started for it with the URL unchanged.
        web.propose("https://www.example.com/terms")
        assertEquals("https://www.example.com/terms", rule.nextStarted().dataString)
        signUp.findViewById<View>(R.id.top_right_button).performClick()
        assertTrue(signUp.isFinishing)
    }
}
