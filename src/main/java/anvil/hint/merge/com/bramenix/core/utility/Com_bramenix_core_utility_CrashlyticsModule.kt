/*
 * Exposes CrashlyticsModule and its SingletonScope so Anvil can merge the module into that scope.
 */
package anvil.hint.merge.com.bramenix.core.utility

/**
 * Both properties share one name prefix, which links this reference to its scope.
 */
public val com_bramenix_core_utility_CrashlyticsModule_reference: kotlin.reflect.KClass<com.bramenix.core.utility.CrashlyticsModule> = com.bramenix.core.utility.CrashlyticsModule::class

public val com_bramenix_core_utility_CrashlyticsModule_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
