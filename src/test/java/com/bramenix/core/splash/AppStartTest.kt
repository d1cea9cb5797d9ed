package com.bramenix.core.splash

import com.bramenix.AppRule
import com.bramenix.core.AppComponent
import com.bramenix.core.ComponentHolder
import com.bramenix.home.main.HomeActivity
import com.bramenix.home.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val rule = AppRule()

    @Test
    fun startWithoutTokenBuildsGraphAndGoesToOnboarding() {
        assertNotNull(ComponentHolder.component<AppComponent>())
        assertTrue(rule.launchApp() is SplashActivity)
        assertEquals(OnboardingActivity::class.java.name, rule.nextStarted().component?.className)
    }

    @Test
    fun acceptedTokenLeadsHome() {
        rule.persistence.setAuthTokenSync(rule.backend.signIn(AppRule.EMAIL))
        rule.launchApp()
        assertEquals(HomeActivity::class.java.name, rule.nextStarted().component?.className)
    }
}
