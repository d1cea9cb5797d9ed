/*
 * Reads and writes TimelineAttachments as a JSON object with count, images and files keys.
 * fromJson matches each name against options by index and passes the value to intAdapter or
 * listOfStringAdapter. It builds the object only after endObject, so every key must appear with a
 * non-null value. toJson writes the three keys in that fixed order.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineAttachmentsJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineAttachments>() {
    /**
     * The order of these names fixes the indices 0, 1 and 2 that fromJson switches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count",
            "images",
            "files")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "count")

    /**
     * One list adapter is shared by the images and files keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "images")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("TimelineAttachments").append(')') }

    override fun fromJson(reader: JsonReader): TimelineAttachments {
        var count: Int? = null
        var images: List<String>? = null
        var files: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, which is a separate error from
                // a missing key.
                0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
                "count", reader)
                1 -> images = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                "images", reader)
                2 -> files = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("files",
                "files", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its local null, and the Elvis operator then throws
        // missingProperty naming that key. A duplicate key is overwritten by its last value.
        return TimelineAttachments(
            count = count ?: throw Util.missingProperty("count", "count", reader),
            images = images ?: throw Util.missingProperty("images", "images", reader),
            files = files ?: throw Util.missingProperty("files", "files", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimelineAttachments?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("images")
        listOfStringAdapter.toJson(writer, value.images)
        writer.name("files")
        listOfStringAdapter.toJson(writer, value.files)
        writer.endObject()
    }
}
