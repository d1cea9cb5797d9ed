/*
 * Login screen effects; bare subclasses equal any instance of their own class, while data class
 * NavigateForgot also compares email.
 */
package com.bramenix.home.login

sealed class Effect {

    override fun equals(other: Any?): Boolean {
        return this.javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    class LoginSuccess: Effect()
    class NavigateBack: Effect()
    class NavigateSignUp: Effect()
    data class NavigateForgot(val email : String = ""): Effect()

}
