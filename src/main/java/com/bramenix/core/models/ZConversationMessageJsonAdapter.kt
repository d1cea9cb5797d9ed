/*
 * Maps ZConversationMessage to and from a JSON object with one required string member, text.
 * fromJson walks the object's names, reads text through a String adapter from Moshi, skips any
 * other member, and throws if text is null or absent. toJson writes only that member.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZConversationMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ZConversationMessage>() {
  private val options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ZConversationMessage").append(')')
  }

  override fun fromJson(reader: JsonReader): ZConversationMessage {
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For the input {"text":"hi","x":1}, text becomes hi and the -1 branch skips x.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ZConversationMessage(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ZConversationMessage?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
