/*
 * Reads and writes SignUpRequest as a JSON object holding a single homeowner_account member. The
 * nested value is handled by the HomeownerAccount adapter that the Moshi instance supplies, so the
 * JSON shape inside it depends on that adapter. Unknown keys are skipped, and the member must be
 * present and non-null.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SignUpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpRequest>() {
  private val options = JsonReader.Options.of("homeowner_account")

  private val homeownerAccountAdapter: JsonAdapter<HomeownerAccount> = moshi.adapter(HomeownerAccount::class.java, emptySet(),
      "homeownerAccount")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("SignUpRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SignUpRequest {
    var homeownerAccount: HomeownerAccount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Util errors report both the Kotlin name and the JSON key, so messages show
        // homeownerAccount and homeowner_account.
        0 -> homeownerAccount = homeownerAccountAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("homeownerAccount", "homeowner_account", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignUpRequest(
        homeownerAccount = homeownerAccount ?: throw
            Util.missingProperty("homeownerAccount", "homeowner_account", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SignUpRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("homeowner_account")
    homeownerAccountAdapter.toJson(writer, value.homeownerAccount)
    writer.endObject()
  }
}
