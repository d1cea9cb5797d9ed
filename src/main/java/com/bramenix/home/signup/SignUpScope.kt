/*
 * A marker type for Anvil scope merging whose private constructor prevents instances.
 */
package com.bramenix.home.signup

abstract class SignUpScope private constructor()
