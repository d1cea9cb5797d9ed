/*
 * Outcomes the login view model derives from events, read by the view model to update state and
 * pick navigation effects.
 */
package com.bramenix.home.login

sealed class Result {

    /**
     * For the subclasses without fields, any two instances compare equal, because only the runtime
     * class is checked.
     */
    override fun equals(other: Any?) = javaClass == other?.javaClass
    override fun hashCode() = System.identityHashCode(this)

    class ScreenLoaded : Result()
    class ClickSignUp : Result()
    class ClickForgot : Result()
    class ClickCancel : Result()
    data class EmailInput(val emailInput: CharSequence) : Result()
    data class PasswordInput(val passwordInput: CharSequence) : Result()
    data class ForgotPassword(val email: String) : Result()
    data class Validate(
        val emailError: String? = null,
        val passwordError: String? = null,
        val valid: Boolean = true
    ) : Result()

    data class Login(val error: String? = null) : Result()
}
