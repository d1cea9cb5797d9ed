/*
 * Marker type naming an Anvil scope that ForgotPasswordComponent merges contributions from.
 */
package com.bramenix.core.login

abstract class SignUpScope private constructor()
