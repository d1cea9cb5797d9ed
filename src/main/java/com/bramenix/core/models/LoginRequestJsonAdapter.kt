/*
 * Reads and writes LoginRequest as a JSON object with one required "session" key. Its contents are
 * handed to the SessionRequest adapter obtained from Moshi. fromJson rejects the object when the
 * key is absent or null, and toJson always nests the session under that name.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LoginRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("session")

  private val sessionRequestAdapter: JsonAdapter<SessionRequest> =
      moshi.adapter(SessionRequest::class.java, emptySet(), "session")

  override fun toString(): String = "GeneratedJsonAdapter(LoginRequest)"

  override fun fromJson(reader: JsonReader): LoginRequest {
    var session: SessionRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null value fails here, while a missing key is caught only after endObject, by
        // missingProperty.
        0 -> session = sessionRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("session", "session", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must run before the result is built, so the reader is left past the closing brace
    // for the caller.
    reader.endObject()
    return LoginRequest(
        session = session ?: throw Util.missingProperty("session", "session", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("session")
    sessionRequestAdapter.toJson(writer, value.session)
    writer.endObject()
  }
}
