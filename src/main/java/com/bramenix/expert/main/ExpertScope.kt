package com.bramenix.expert.main

/**
 * Anvil scope marker for the expert activity component
 */
abstract class ExpertScope private constructor()
