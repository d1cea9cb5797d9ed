/*
 * Entry point for showing or updating one message notification.
 */
package com.bramenix.core.notifications

interface NotificationService {
    fun showNotification(title: String?, newMessage: String?, messagePath: String?, replyPath: String? = null)
}
