/*
 * Exposes the sign-up builder on the singleton graph, which Anvil merges this into.
 */
package com.bramenix.home.signup

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope

@ContributesTo(scope = SingletonScope::class)
interface SignUpParent
{
    // Sign Up
    fun signUpComponent(): SignUpComponent.Builder
}
