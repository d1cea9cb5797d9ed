/*
 * Contributes SignUpParent to SingletonScope components through Anvil's merge hints.
 */
package anvil.hint.merge.com.bramenix.home.signup

public val com_bramenix_home_signup_SignUpParent_reference: kotlin.reflect.KClass<com.bramenix.home.signup.SignUpParent> = com.bramenix.home.signup.SignUpParent::class

/**
 * Changing this scope would move SignUpParent to components of a different scope.
 */
public val com_bramenix_home_signup_SignUpParent_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
