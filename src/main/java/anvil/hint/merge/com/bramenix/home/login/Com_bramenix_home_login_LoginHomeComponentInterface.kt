/*
 * Makes LoginHomeComponentInterface visible to Anvil for merging into SingletonScope components.
 */
package anvil.hint.merge.com.bramenix.home.login

public val com_bramenix_home_login_LoginHomeComponentInterface_reference: kotlin.reflect.KClass<com.bramenix.home.login.LoginHomeComponentInterface> = com.bramenix.home.login.LoginHomeComponentInterface::class

/**
 * Unlike LoginHomeViewModel.Module, this uses SingletonScope, not LoginScope, despite the login
 * package.
 */
public val com_bramenix_home_login_LoginHomeComponentInterface_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
