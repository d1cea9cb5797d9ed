/*
 * Converts BaseResponse to and from a JSON object with a single "errors" key. The list and its
 * ErrorResponse elements go through an adapter looked up from Moshi at construction. Reading fills
 * a local while scanning the keys and builds the model only after endObject. Writing always emits
 * the "errors" name.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class BaseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors")

  private val nullableListOfErrorResponseAdapter: JsonAdapter<List<ErrorResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorResponse::class.java),
      emptySet(), "errors")

  override fun toString(): String = "GeneratedJsonAdapter(BaseResponse)"

  override fun fromJson(reader: JsonReader): BaseResponse {
    var errors: List<ErrorResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 means "errors". A repeated key
      // overwrites the earlier value, and an absent key leaves errors null.
      when (reader.selectName(options)) {
        0 -> errors = nullableListOfErrorResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaseResponse(
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value: BaseResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorResponseAdapter.toJson(writer, value.errors)
    writer.endObject()
  }
}
