/*
 * Describes one error as the attribute it concerns and its message.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    val attribute: String,
    val message: String
)
