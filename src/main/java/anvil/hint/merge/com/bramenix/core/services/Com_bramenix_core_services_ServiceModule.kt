/*
 * Registers ServiceModule with Anvil for merging into SingletonScope components.
 */
package anvil.hint.merge.com.bramenix.core.services

public val com_bramenix_core_services_ServiceModule_reference: kotlin.reflect.KClass<com.bramenix.core.services.ServiceModule> = com.bramenix.core.services.ServiceModule::class

/**
 * Changing this scope moves the module to components of a different scope.
 */
public val com_bramenix_core_services_ServiceModule_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
