/*
 * Pairs ForgotPasswordParent with SingletonScope so Anvil can merge it into components of that
 * scope.
 */
package anvil.hint.merge.com.bramenix.core.login

/**
 * Class reference that Anvil reads to find the contributed type.
 */
public val com_bramenix_core_login_ForgotPasswordParent_reference: kotlin.reflect.KClass<com.bramenix.core.login.ForgotPasswordParent> = com.bramenix.core.login.ForgotPasswordParent::class

public val com_bramenix_core_login_ForgotPasswordParent_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
