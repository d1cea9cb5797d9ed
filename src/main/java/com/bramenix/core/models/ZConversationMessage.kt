/*
 * Holds a single text string, which ZConversationMessageJsonAdapter reads and writes as a JSON
 * object with a text member.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZConversationMessage(val text: String)
