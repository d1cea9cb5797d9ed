/*
 * Holds an email and password pair, which Moshi reads and writes through
 * SessionRequestJsonAdapter.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionRequest(val email: String, val password: String)
