/*
 * Gives the singleton component a way to create the forgot-password subcomponent builder, merged
 * there by Anvil.
 */
package com.bramenix.core.login

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope

@ContributesTo(SingletonScope::class)
interface ForgotPasswordParent {
    fun forgotPasswordComponent(): ForgotPasswordComponent.Builder
}
