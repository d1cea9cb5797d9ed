/*
 * Login screen inputs and clicks; bare subclasses equal any instance of their class, while data
 * classes EmailInput and PasswordInput also compare their text.
 */
package com.bramenix.home.login

sealed class Event {


    override fun equals(other: Any?): Boolean {
        return this.javaClass == other?.javaClass
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }

    class ScreenLoad: Event()
    data class EmailInput(val emailInput: CharSequence): Event()
    data class PasswordInput(val passwordInput: CharSequence): Event()
    class ClickLogin: Event()
    class ClickForgot: Event()
    class ClickSignUp: Event()
    class ClickCancel: Event()
}
