/*
 * Lets Anvil find TurbolinksModule and merge it under SingletonScope.
 */
package anvil.hint.merge.com.bramenix.core.turbolinks

public val com_bramenix_core_turbolinks_TurbolinksModule_reference: kotlin.reflect.KClass<com.bramenix.core.turbolinks.TurbolinksModule> = com.bramenix.core.turbolinks.TurbolinksModule::class

/**
 * SingletonScope ties this module to components merged for that scope.
 */
public val com_bramenix_core_turbolinks_TurbolinksModule_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
