/*
 * One timeline post as Moshi maps it; date holds epoch milliseconds as a string, or is empty.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineEntry(
    val type: TimelineEntryType,
    val date: String,
    val name: String,
    val avatar: String,
    val message: String,
    val attachments: TimelineAttachments
)
