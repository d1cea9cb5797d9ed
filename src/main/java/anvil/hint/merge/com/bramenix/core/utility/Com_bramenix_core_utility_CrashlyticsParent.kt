/*
 * Lets Anvil merge CrashlyticsParent into SingletonScope components, beside CrashlyticsModule in
 * the same package.
 */
package anvil.hint.merge.com.bramenix.core.utility

public val com_bramenix_core_utility_CrashlyticsParent_reference: kotlin.reflect.KClass<com.bramenix.core.utility.CrashlyticsParent> = com.bramenix.core.utility.CrashlyticsParent::class

/**
 * The scope value chooses which merged components gain this type.
 */
public val com_bramenix_core_utility_CrashlyticsParent_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
