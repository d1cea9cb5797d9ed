/*
 * Outcomes of handling each Event: the three URL results carry a base URL, and click results carry
 * nothing.
 */
package com.bramenix.core.developer

sealed class Result {
    data class ScreenLoad(val baseUrl: String) : Result()
    data class ClickReset(val baseUrl: String) : Result()
    data class BaseUrlChanged(val baseUrl: String) : Result()
    object ClickNewChatScreen : Result()
    object ClickClose : Result()
    object ClickLaunchWalkthroughScreen : Result()

}
