/*
 * Holds an entry's attachment count and its image and file string lists for Moshi.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineAttachments(
    val count: Int,
    val images: List<String>,
    val files: List<String>
)
