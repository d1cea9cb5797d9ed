/*
 * Maps HomeownerAccount to a JSON object whose five snake_case keys all go through one nullable
 * String adapter. Reading scans the keys in any order, and an absent or JSON-null key leaves that
 * property null, so a missing field never causes a failure. Writing emits all five names in a
 * fixed order.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class HomeownerAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomeownerAccount>() {
  /**
   * The indices in this list drive the when branches below, so reordering the names here requires
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("full_name", "email", "password",
      "zip_code", "promotional_code_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullName")

  override fun toString(): String = "GeneratedJsonAdapter(HomeownerAccount)"

  override fun fromJson(reader: JsonReader): HomeownerAccount {
    var fullName: String? = null
    var email: String? = null
    var password: String? = null
    var zipCode: String? = null
    var promoCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"email":"a","zip_code":null,"age":3} yields email "a" and zipCode null, leaves
      // the other fields null, and skips "age" through the -1 branch.
      when (reader.selectName(options)) {
        0 -> fullName = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        2 -> password = nullableStringAdapter.fromJson(reader)
        3 -> zipCode = nullableStringAdapter.fromJson(reader)
        4 -> promoCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeownerAccount(
        fullName = fullName,
        email = email,
        password = password,
        zipCode = zipCode,
        promoCode = promoCode
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeownerAccount?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to the adapter rather than skipped here. Whether they
    // appear in the output as null depends on the writer's null-serialization setting.
    writer.beginObject()
    writer.name("full_name")
    nullableStringAdapter.toJson(writer, value.fullName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value.password)
    writer.name("zip_code")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.name("promotional_code_name")
    nullableStringAdapter.toJson(writer, value.promoCode)
    writer.endObject()
  }
}
