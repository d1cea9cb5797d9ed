/*
 * Screen state: the current base URL text and whether it passed validation.
 */
package com.bramenix.core.developer

data class State(
    val loading: Boolean = false,
    val baseUrl: String = "",
    val baseUrlValid: Boolean = true,
)
