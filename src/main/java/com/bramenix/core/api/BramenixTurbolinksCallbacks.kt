/*
 * Defines the hooks a screen gives the Turbolinks adapter, with default error logging and visit
 * routing. Visits are routed by the Action parsed from the Turbolinks action string. Advances go
 * to the intent router, replaces go through the scoped Turbolinks instance, and restores close the
 * screen via finish.
 */
package com.bramenix.core.api

import android.app.Activity
import android.location.Address

import com.bramenix.core.navigation.IntentRouter
import com.bramenix.core.turbolinks.ScopedTurbolinks

import timber.log.Timber

/**
 * This is a delegate for [BramenixTurbolinksAdapter]
 *
 * Override specific behavior on the [BramenixTurbolinksAdapter], e.g.
 *
 * - onError
 * - visitProposedLocation
 * - onScreenLoaded
 * - [JavaScript Interface][com.bramenix.core.api.BramenixJavaScriptInterface]
 */
interface BramenixTurbolinksCallbacks : BramenixJavaScriptInterface.Callback {

    val activity: Activity
    var turbolinks: ScopedTurbolinks
    var intentRouter: IntentRouter

    fun finish()

    override fun addDirectionsButton(address: Address) = Unit

    override fun addShareButton(url: String) = Unit

    /**
     * Falls back to an empty string when Turbolinks reports no current title.
     */
    val toolbarTitle: String
        get() = turbolinks.getCurrentTitle().orEmpty()

    /**
     * A failed response from the client
     *
     * - Null `errorCode` describes Server Errors
     */
    fun onError(errorCode: Int? = null, statusCode: Int? = null) =
        Timber.e("Failed to load page, errorCode:[$errorCode], statusCode:[$statusCode]")

    fun onScreenLoaded(webViewTitle: String?)

    fun visitProposedLocation(
        location: String,
        action: Action = Action.Advance()
    ) = when (action) {
        is Action.Advance ->
            intentRouter.fromLocation(location, activity, activity.javaClass, toolbarTitle)
        is Action.Replace -> turbolinks.visitWithAction(location, action)
        is Action.Restore -> finish()
    }

    sealed class Action(val turbolinksAction: String) {
        class Advance : Action("advance")
        class Replace : Action("replace")
        class Restore : Action("restore")

        companion object {
            /**
             * Only the exact lowercase strings match; any other string returns null for the caller
             * to handle.
             */
            fun get(action: String) = when (action) {
                "advance" -> Advance()
                "replace" -> Replace()
                "restore" -> Restore()
                else -> null
            }
        }

        /**
         * equals compares hash codes, and hashCode comes from the class name, so any two instances
         * of the same subclass are equal; a null other is compared as 0.
         */
        override fun equals(other: Any?) = this.hashCode() == (other?.hashCode() ?: 0)

        override fun hashCode() = javaClass.name.hashCode()
    }
}
