/*
 * One-shot navigation actions; Relaunch is emitted when close is clicked.
 */
package com.bramenix.core.developer

sealed class Effect {
    object LaunchNewChatScreen : Effect()
    object Relaunch : Effect()
    object LaunchWalkthroughScreen : Effect()

}
