/*
 * In JSON each constant maps to its @Json name, and asInt is a separate code.
 */
package com.bramenix.expert.demo

import com.squareup.moshi.Json

@Suppress("UNUSED")
enum class TimelineEntryType(val asInt: Int) {
    @Json(name = "message")
    MESSAGE(0),

    @Json(name = "call_card")
    CALL_CARD(1);
}
