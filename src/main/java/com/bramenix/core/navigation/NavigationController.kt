/*
 * Declares the app's screen launches, so callers navigate without building intents or touching
 * activities themselves.
 */
package com.bramenix.core.navigation

/**
 * Launch app activities.
 */
interface NavigationController {
    fun relaunch()
    fun launchOnBoarding()
    fun launchLogin()
    fun launchHome()
    fun launchMessaging()
    fun launchMessagingV2()
    fun launchDeveloper()
    fun launchWalkthrough()
    fun launchSignUp()
    fun launchForgotPassword()
}
