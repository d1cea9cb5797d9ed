/*
 * Holds the optional list of errors parsed from a response body.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse(
    val errors: List<ErrorResponse>? = null
)
