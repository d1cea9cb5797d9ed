/*
 * Immutable login form snapshot: entered credentials, per-field and general error messages, and a
 * loading flag.
 */
package com.bramenix.home.login

data class State(
        val email: String = "",
        val password: String = "",
        val emailError: String? = null,
        val passwordError: String? = null,
        val error: String? = null,
        val loading: Boolean = false
)
