/*
 * Turns each navigation request into an activity launch or a fragment display on the injected
 * FragmentActivity, building intents through the activity-scoped Intents. Relaunch, onboarding,
 * home and developer call finish afterwards so the caller leaves the back stack. Login, messaging,
 * sign-up, forgot-password and walkthrough leave the current screen in place.
 */
package com.bramenix.core.navigation

import android.content.Intent
import android.webkit.CookieManager

import androidx.fragment.app.FragmentActivity

import com.bramenix.isExpert
import com.bramenix.core.ActivityQualifier
import com.bramenix.core.ActivityScope
import com.bramenix.core.BramenixApplication
import com.bramenix.core.developer.DeveloperActivity
import com.bramenix.core.feature.walkthrough.WalkthroughFragment

import javax.inject.Inject

import timber.log.Timber

/***
 * Default implementation of NavigationController
 */
@ActivityScope
class AndroidNavigationController @Inject constructor(
    private val application: BramenixApplication,
    private val activity: FragmentActivity,
    @ActivityQualifier private val intents: Intents
) :
    NavigationController {

    override fun relaunch() {
        Timber.v("Relaunch app")
        application.restart()
        // CLEAR_TASK together with NEW_TASK empties the existing task before the splash screen
        // starts, so no earlier screen stays reachable with Back.
        activity.startActivity(intents.getSplashIntent().apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        activity.finish()
    }

    override fun launchOnBoarding() {
        if (isExpert()) {
            Timber.d("Launching expert login.")
            launchLogin()
            activity.finish()
        } else {
            Timber.d("Launching home onboarding.")
            activity.startActivity(intents.getOnBoardingIntent())
            activity.finish()
        }
    }

    override fun launchLogin() {
        Timber.v("Login: Clear Old Cookies")
        // The login screen is started only inside the callback, after the cookie store has been
        // cleared, so this method returns before login is actually launched.
        CookieManager.getInstance().removeAllCookies {
            Timber.v("Login: Old Cookies Cleared")
            activity.startActivity(intents.getLoginIntent())
        }
    }

    override fun launchHome() {
        activity.startActivity(intents.getHomeIntent())
        activity.finish()
    }

    override fun launchMessaging() {
        activity.startActivity(intents.getConversationsIntent())
    }

    override fun launchMessagingV2() {
        activity.startActivity(intents.getConversationsV2Intent())
    }

    override fun launchDeveloper() {
        activity.startActivity(Intent(activity, DeveloperActivity::class.java))
        activity.finish()
    }

    override fun launchWalkthrough() {
        // Shown with the activity's support fragment manager and tagged with the fragment's class
        // name.
        WalkthroughFragment()
            .show(activity.supportFragmentManager, WalkthroughFragment::class.java.name)
    }

    override fun launchSignUp() {
        activity.startActivity(intents.getSignUpIntent())
    }

    override fun launchForgotPassword() {
        activity.startActivity(intents.getForgotPasswordIntent())
    }
}
