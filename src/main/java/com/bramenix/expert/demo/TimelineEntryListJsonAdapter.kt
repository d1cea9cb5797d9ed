/*
 * Reads and writes a JSON wrapper object whose single key, entries, holds a list of TimelineEntry
 * values. Conversion of the elements goes to a list adapter that Moshi builds for
 * List<TimelineEntry>, obtained once at construction. Unknown keys are skipped, and the object is
 * closed before the result is built.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineEntryListJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineEntryList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entries")

  /**
   * MutableList::class.java is java.util.List, so Moshi supplies its collection adapter, which
   * reads a JSON array one element at a time.
   */
  private val listOfTimelineEntryAdapter: JsonAdapter<MutableList<TimelineEntry>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, TimelineEntry::class.java),
      emptySet(), "entries")

  override fun toString(): String {
    // 39 is 21 characters for the prefix, 17 for "TimelineEntryList" and 1 for the closing
    // parenthesis.
    val builder = StringBuilder(39)
    builder.append("GeneratedJsonAdapter(").append("TimelineEntryList").append(')')
    return builder.toString()
  }

  override fun fromJson(reader: JsonReader): TimelineEntryList {
    var entries: MutableList<TimelineEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          entries = listOfTimelineEntryAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("entries", "entries", reader)
        }
      }
    }
    reader.endObject()
    // "entries": null throws unexpectedNull in the loop, while a missing key throws here, after
    // endObject.
    return TimelineEntryList(
        entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TimelineEntryList?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entries")
    listOfTimelineEntryAdapter.toJson(writer, value.entries)
    writer.endObject()
  }
}
