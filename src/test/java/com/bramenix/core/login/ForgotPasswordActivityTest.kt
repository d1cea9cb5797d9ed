/*
 * Robolectric test that opens the forgot-password deep link and checks that its WebView loaded
 * passwords/new under the fake backend's URL. It then drives the WebView through loaded and
 * propose. A proposed mailto link must leave the app as an ACTION_SENDTO intent, and the top-right
 * button must finish the screen.
 */
package com.bramenix.core.login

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
class ForgotPasswordActivityTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun visitsTheForgotPasswordPageRoutesItsLinksAndClosesFromTheTopRight() {
        val forgot = rule.launch(Intent(Intent.ACTION_VIEW, Uri.parse("bramenix://home/forgot-password")))
        val web = forgot.turbolinksWeb()
        assertEquals(rule.backend.url + "passwords/new", shadowOf(web).lastLoadedUrl)
        web.loaded()
        web.propose("mailto:help@example.com")
        assertEquals(Intent.ACTION_SENDTO, rule.nextStarted().action)
        forgot.findViewById<View>(R.id.top_right_button).performClick()
        assertTrue(forgot.isFinishing)
    }
}
