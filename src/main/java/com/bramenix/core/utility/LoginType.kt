/*
 * Two-value flag that tells the login flow from the signup flow.
 */
package com.bramenix.core.utility

enum class LoginType {
    LOGIN,
    SIGNUP
}
