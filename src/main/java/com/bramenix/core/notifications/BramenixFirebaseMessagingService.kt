/*
 * Receives Firebase Cloud Messaging pushes and, only while an auth token is stored, turns each
 * payload into a notification through NotificationService. Dependencies are injected on every
 * received message, and a new registration token is handed to RegisterTokenWorker for upload.
 */
package com.bramenix.core.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bramenix.core.ApplicationParent
import com.bramenix.core.ComponentHolder
import com.bramenix.core.Persistence
import javax.inject.Inject
import timber.log.Timber

class BramenixFirebaseMessagingService: FirebaseMessagingService() {

    @Inject
    lateinit
    var notificationService: NotificationService

    @Inject
    lateinit var persistence: Persistence

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Injection happens here, not in a constructor, so the lateinit fields are set before they
        // are read below; onNewToken reads none of them.
        ComponentHolder
            .requireComponent<ApplicationParent>()
            .inject(this)

        Timber.d("FCM: onMessageReceived")

        if (persistence.getAuthTokenSync().isNullOrBlank()) {
            return
        }

        // Data payload keys win over the notification block; if both are missing the text is empty
        // rather than null.
        val title = remoteMessage.data["title"]
            ?: remoteMessage.notification?.title ?: ""
        val body = remoteMessage.data["body"]
            ?: remoteMessage.notification?.body ?: ""
        val messagePath = remoteMessage.data["url"]
        val replyPath = remoteMessage.data["reply_path"]

        notificationService.showNotification(
            title = title,
            newMessage = body,
            messagePath = messagePath,
            replyPath = replyPath
        )
    }

    override fun onNewToken(token: String) {
        Timber.v("FCM: Registered new token")

        RegisterTokenWorker.requestTokenUpload(applicationContext)
    }
}
