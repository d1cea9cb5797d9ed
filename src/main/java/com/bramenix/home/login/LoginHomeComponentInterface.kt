/*
 * Lets the singleton-scope component, via Anvil, hand out LoginHomeComponent builders.
 */
package com.bramenix.home.login

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope

@ContributesTo(SingletonScope::class)
interface LoginHomeComponentInterface
{
    fun loginHomeComponent(): LoginHomeComponent.Builder
}
