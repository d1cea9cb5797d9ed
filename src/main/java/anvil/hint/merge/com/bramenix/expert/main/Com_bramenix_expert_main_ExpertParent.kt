/*
 * Contributes ExpertParent, through Anvil, to components merged for SingletonScope.
 */
package anvil.hint.merge.com.bramenix.expert.main

/**
 * Points at ExpertParent in the expert.main package, outside core.
 */
public val com_bramenix_expert_main_ExpertParent_reference: kotlin.reflect.KClass<com.bramenix.expert.main.ExpertParent> = com.bramenix.expert.main.ExpertParent::class

public val com_bramenix_expert_main_ExpertParent_scope: kotlin.reflect.KClass<com.bramenix.core.SingletonScope> = com.bramenix.core.SingletonScope::class
