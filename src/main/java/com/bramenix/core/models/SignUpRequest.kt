/*
 * Wraps one HomeownerAccount, which is read and written under the JSON key homeowner_account
 * rather than the property name.
 */
package com.bramenix.core.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpRequest(
  @Json(name = "homeowner_account")
  val homeownerAccount: HomeownerAccount
)
