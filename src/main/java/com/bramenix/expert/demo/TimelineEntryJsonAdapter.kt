/*
 * Converts TimelineEntry objects to and from JSON objects with the six keys type, date, name,
 * avatar, message and attachments. fromJson reads the object once, matches each key against
 * options, and keeps the last value seen for each key. It builds the entry only after endObject.
 * toJson writes every key in that same fixed order. The enum, string and attachments adapters are
 * fetched from the Moshi instance once, at construction, and reused on each call. The one string
 * adapter is shared by the four text fields.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TimelineEntryJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineEntry>() {
  /**
   * selectName returns the index of a name in this list, so the order must match the when branches
   * in fromJson: type is 0 and attachments is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "date", "name", "avatar", 
      "message", "attachments")

  private val timelineEntryTypeAdapter: JsonAdapter<TimelineEntryType> =
      moshi.adapter(TimelineEntryType::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val timelineAttachmentsAdapter: JsonAdapter<TimelineAttachments> =
      moshi.adapter(TimelineAttachments::class.java, emptySet(), "attachments")

  override fun toString(): String {
    // Capacity 35 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 13
    // for the class name and 1 for the closing parenthesis.
    val builder = StringBuilder(35)
    builder.append("GeneratedJsonAdapter(").append("TimelineEntry").append(')')
    return builder.toString()
  }

  override fun fromJson(reader: JsonReader): TimelineEntry {
    var type: TimelineEntryType? = null
    var date: String? = null
    var name: String? = null
    var avatar: String? = null
    var message: String? = null
    var attachments: TimelineAttachments? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites its earlier value. An explicit JSON null for any known
      // key throws at once rather than counting as absent.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = timelineEntryTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          date = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("date", "date", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
        }
        3 -> {
          avatar = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("avatar", "avatar", reader)
        }
        4 -> {
          message = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("message", "message", reader)
        }
        5 -> {
          attachments = timelineAttachmentsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attachments", "attachments", reader)
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and throws a missing-property error, naming the
    // first absent field in constructor order.
    return TimelineEntry(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimelineEntry?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    timelineEntryTypeAdapter.toJson(writer, value.type)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("attachments")
    timelineAttachmentsAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }
}
