/*
 * Lists LoginModule for Anvil merging, tied to LoginScope rather than SingletonScope.
 */
package anvil.hint.merge.com.bramenix.core.login

public val com_bramenix_core_login_LoginModule_reference: kotlin.reflect.KClass<com.bramenix.core.login.LoginModule> = com.bramenix.core.login.LoginModule::class

/**
 * Components merged for LoginScope are the ones that receive this module.
 */
public val com_bramenix_core_login_LoginModule_scope: kotlin.reflect.KClass<com.bramenix.core.login.LoginScope> = com.bramenix.core.login.LoginScope::class
