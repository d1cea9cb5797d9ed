/*
 * Wraps one ZConversationMessage, which is nested as the message member of the request JSON.
 */
package com.bramenix.core.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZConversationRequest(val message: ZConversationMessage)
