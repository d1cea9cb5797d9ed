/*
 * User and lifecycle inputs to the developer screen; BaseUrlChanged carries the unvalidated typed
 * text.
 */
package com.bramenix.core.developer

sealed class Event {
    object ScreenLoad : Event()
    object ClickReset : Event()
    object ClickClose : Event()
    object ClickNewChatScreen : Event()
    object ClickLaunchWalkthroughScreen : Event()
    data class BaseUrlChanged(val newBaseUrl: String): Event()

}
