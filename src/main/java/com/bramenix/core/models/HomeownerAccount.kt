/*
 * Carries a homeowner's account fields, each nullable, under snake_case JSON keys. promoCode maps
 * to promotional_code_name.
 */
package com.bramenix.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeownerAccount(

    @Json(name = "full_name")
    val fullName : String?,

    @Json(name = "email")
    val email : String?,

    @Json(name = "password")
    val password : String?,

    @Json(name = "zip_code")
    val zipCode : String?,

    @Json(name = "promotional_code_name")
    val promoCode : String?
)
