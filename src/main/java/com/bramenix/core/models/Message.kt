/*
 * Immutable record of an id, group id, title, message texts and a path, with a summary flag; the
 * reply path and reply input history default to null.
 */
package com.bramenix.core.models

data class Message(
    val id: Int,
    val groupId: String,
    val title: String,
    val messages: List<String>,
    val messagePath: String,
    val isSummary: Boolean,
    val replyPath: String? = null,
    val replyInputHistory: List<String?>? = null
)
