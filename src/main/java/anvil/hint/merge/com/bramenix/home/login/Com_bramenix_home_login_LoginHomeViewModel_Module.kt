/*
 * Lets Anvil merge the nested LoginHomeViewModel.Module into LoginScope components.
 */
package anvil.hint.merge.com.bramenix.home.login

/**
 * Internal, so only the same Kotlin module sees this reference; the scope stays public.
 */
internal val com_bramenix_home_login_LoginHomeViewModel_Module_reference: kotlin.reflect.KClass<com.bramenix.home.login.LoginHomeViewModel.Module> = com.bramenix.home.login.LoginHomeViewModel.Module::class

public val com_bramenix_home_login_LoginHomeViewModel_Module_scope: kotlin.reflect.KClass<com.bramenix.core.login.LoginScope> = com.bramenix.core.login.LoginScope::class
