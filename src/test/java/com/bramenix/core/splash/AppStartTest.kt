/*
 * Checks app start-up. Before any activity runs, the application must have built its dependency
 * graph and Firebase, planted the crash-reporting tree and created the "Messages" channel.
 * SplashActivity then routes by the stored auth token: with none it goes to onboarding without
 * calling /auth. With one, it asks /auth and goes home if the token is accepted, or to onboarding
 * if it is refused. Child intents handed to the splash are started only when they target this app.
 */
package com.bramenix.core.splash

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.bramenix.AppRule
import com.bramenix.core.AppComponent
import com.bramenix.core.ComponentHolder
import com.bramenix.core.logging.CrashReportingTree
import com.bramenix.home.main.HomeActivity
import com.bramenix.home.onboarding.OnboardingActivity
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.net.URLDecoder

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Passes the children under the literal key arg_children_intents, as a notification tap hands
     * them over.
     */
    private fun startSplash(vararg children: Intent) = rule.launch(
        Intent(rule.app, SplashActivity::class.java)
            .putParcelableArrayListExtra("arg_children_intents", arrayListOf(*children)))

    @Test
    fun startWithoutTokenBuildsGraphAndGoesToOnboarding() {
        // These hold before launchApp, so the application object sets them up itself.
        assertNotNull(ComponentHolder.component<AppComponent>())
        assertTrue(FirebaseApp.getApps(rule.app).isNotEmpty())
        assertTrue(Timber.forest().any { it is CrashReportingTree })
        assertNotNull(rule.app.getSystemService(NotificationManager::class.java).getNotificationChannel("Messages"))

        assertTrue(rule.launchApp() is SplashActivity)
        assertEquals(OnboardingActivity::class.java.name, rule.nextStarted().component?.className)
        // With no stored token, /auth is never called.
        assertTrue(rule.backend.requests.none { it.path == "/auth" })
    }

    @Test
    fun acceptedTokenLeadsHome() {
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        rule.launchApp()
        assertEquals(HomeActivity::class.java.name, rule.nextStarted().component?.className)
    }

    @Test
    fun refusedTokenLeadsToOnboardingAndReachedTheServerAsStored() {
        // The token contains '=' and '&', which must be encoded in a form body to come back
        // intact.
        val token = "bm90LWxpdmU+Lw==&x"
        rule.persistence.setAuthTokenSync(token)
        rule.launchApp()
        assertEquals(OnboardingActivity::class.java.name, rule.nextStarted().component?.className)
        val body = rule.backend.requests.single { it.path == "/auth" }.body
        // Decoding everything after "auth_token=" must give the whole token back, which also means
        // auth_token is the last field of the body.
        assertEquals(token, URLDecoder.decode(body.substringAfter("auth_token="), "UTF-8"))
    }

    @Test
    fun childIntentsOfThisAppAreStartedAndForeignOnesDropped() {
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        val own = Intent(rule.app, HomeActivity::class.java).putExtra("url", rule.backend.url + "inbox")
        val foreign = Intent(Intent.ACTION_VIEW, Uri.parse("https://elsewhere.example/"))
        // The foreign intent comes first, yet the own intent's url is what gets started.
        startSplash(foreign, own)
        assertEquals(rule.backend.url + "inbox", rule.nextStarted().getStringExtra("url"))

        // With only a foreign child, the splash falls back to plain home with no url.
        startSplash(foreign)
        val home = rule.nextStarted()
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(null, home.getStringExtra("url"))
    }
}
