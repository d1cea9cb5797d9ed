/*
 * Robolectric test of the full logout path. A signed-in home screen with the backend's session
 * cookie chooses logout from its menu. The LogoutActivity that starts must load the backend's
 * logout page. Once that page reports loaded, the app must start splash on a cleared task with no
 * stored token, no cookie for the backend, and the logout screen finishing.
 */
package com.bramenix.core.login

import android.content.Intent
import android.webkit.CookieManager
import com.bramenix.AppRule
import com.bramenix.R
import com.bramenix.backend.FakeBackend
import com.bramenix.core.splash.SplashActivity
import com.bramenix.core.turbolinks.loaded
import com.bramenix.core.turbolinks.turbolinksWeb
import com.bramenix.home.main.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogoutActivityTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun accountMenuLogoutSignsOutThroughTheSiteAndTheStoredTokenAndReturnsToStart() {
        val token = rule.backend.signIn(AppRule.EMAIL)
        rule.persistence.setAuthTokenSync(token)
        // A cookie under the backend's cookie name, so the null read at the end proves that
        // cookies were removed.
        CookieManager.getInstance().setCookie(rule.backend.url, "${FakeBackend.COOKIE}=$token")
        val home = rule.launch(Intent(rule.app, HomeActivity::class.java).putExtra("url", rule.backend.url + "account"))
        shadowOf(home).clickMenuItem(R.id.menu_logout)
        val logout = rule.launch(rule.nextStarted())
        assertTrue(logout is LogoutActivity)
        val web = logout.turbolinksWeb()
        assertEquals(rule.backend.url + "logout", shadowOf(web).lastLoadedUrl)
        web.loaded(turbolinks = false)
        val start = rule.nextStarted()
        assertEquals(SplashActivity::class.java.name, start.component?.className)
        assertTrue(start.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(rule.persistence.getAuthTokenSync())
        assertNull(CookieManager.getInstance().getCookie(rule.backend.url))
        assertTrue(logout.isFinishing)
    }
}
