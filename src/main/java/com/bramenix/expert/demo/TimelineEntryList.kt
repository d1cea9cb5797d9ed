/*
 * Moshi uses TimelineEntryListJsonAdapter for this annotated type, whose entries list maps to a
 * JSON array.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineEntryList(
    @Json(name = "entries")
    val entries: MutableList<TimelineEntry>
)
