/*
 * Points Anvil at DatabaseModule so it can be merged into components of SingletonScope.
 */
package anvil.hint.merge.com.bramenix.core.db

public val com_bramenix_core_db_DatabaseModule_reference: kotlin.reflect.KClass<com.bramenix.core.db.DatabaseModule> = com.bramenix.core.db.DatabaseModule::class

/**
 * The scope value decides which merged components receive DatabaseModule.
 */
public val com_bramenix_core_db_DatabaseModule_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
