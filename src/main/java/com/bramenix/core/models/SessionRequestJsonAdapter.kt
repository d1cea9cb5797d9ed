/*
 * Converts SessionRequest to and from a JSON object with the string members email and password.
 * Reading checks each name against a prebuilt options table and passes each value to a String
 * adapter taken from the Moshi instance. Unknown members are skipped, and both fields must be
 * present and non-null. Writing emits both keys, email first.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SessionRequest>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is email and 1 is password.
   */
  private val options = JsonReader.Options.of("email", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SessionRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): SessionRequest {
    var email: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a key that is absent fails later, when the
        // object is built.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
            "email", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the whole object is read, so a duplicated key keeps its last value.
    return SessionRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SessionRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
}
