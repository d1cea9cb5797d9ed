/*
 * Reads and writes a ZConversationRequest as a JSON object whose single key, message, is required
 * and non-null. The nested value is handed to the ZConversationMessage adapter that Moshi supplies
 * at construction, so fromJson and toJson only handle the surrounding object.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for a ZConversationRequest
 */
class ZConversationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ZConversationRequest>() {

    /**
     * Index 0 in this options list is what selectName returns for the message key; any other key
     * yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message")

    private val zConversationMessageAdapter: JsonAdapter<ZConversationMessage> =
        moshi.adapter(ZConversationMessage::class.java, emptySet(), "message")

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(").append("ZConversationRequest").append(')') }

    override fun fromJson(reader: JsonReader): ZConversationRequest {
        var message: ZConversationMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated message key overwrites the earlier value, so the last one read is kept.
            when (reader.selectName(this.options)) {
                0 -> {
                    val value: ZConversationMessage? = this.zConversationMessageAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    } else {
                        message = value
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached when the object had no message key at all, e.g. {} or {"other":1}; an explicit
        // null was already rejected inside the loop.
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        } else {
            return ZConversationRequest(message)
        }
    }

    override fun toJson(writer: JsonWriter, value: ZConversationRequest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.zConversationMessageAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
