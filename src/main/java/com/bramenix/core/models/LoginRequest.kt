/*
 * Wraps a SessionRequest under a "session" key.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRequest(val session : SessionRequest)
