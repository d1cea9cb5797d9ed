/*
 * Builds and posts grouped message notifications. showNotification takes the message id from the
 * last segment of the message path and merges the new text with the lines already stored for that
 * id. It posts the result under that id and saves the merged record back through
 * NotificationStorage. It then reads all stored records in the group and, when there are two or
 * more, posts a summary under GROUP_ID. Each notification carries click, dismiss and reply pending
 * intents aimed at MessageBroadcastReceiver subclasses, and storage calls block the calling thread
 * until they finish.
 */
package com.bramenix.core.notifications

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import com.bramenix.R
import com.bramenix.core.models.Message
import com.bramenix.core.notifications.MessageBroadcastReceiver.Companion.NOTIFICATION_GROUP
import com.bramenix.core.notifications.MessageBroadcastReceiver.Companion.NOTIFICATION_ID
import com.bramenix.core.notifications.MessageBroadcastReceiver.Companion.NOTIFICATION_IS_SUMMARY
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class NotificationServiceImpl @Inject constructor(
    private val context: Application,
    private val notificationStorage: NotificationStorage
) : NotificationService {

    companion object {
        private const val CHANNEL_ID = "Messages"
        private const val GROUP_MESSAGES = "com.bramenix.consumer.MESSAGES"
        /**
         * Notification id of the group summary, also sent as NOTIFICATION_ID on the summary's own
         * intents.
         */
        const val GROUP_ID = 0

        @JvmStatic
        fun createChannel(context: Context) {
            // Notification channels exist only from API 26, so earlier versions skip this and rely
            // on the priority set on each builder.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            if (notificationManager != null) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Message",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.description = "Shopfront Messages"
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * The request code is the notification id, so each message gets its own pending intent per
         * receiver. FLAG_UPDATE_CURRENT swaps in the newer extras when one already exists; for
         * example, two posts for message 42 reuse one PendingIntent holding the latest path.
         */
        private fun getPendingBroadcastIntent(intent: Intent, context: Context): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                intent.getIntExtra(NOTIFICATION_ID, 0),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        /**
         * Adds the id and group extras that MessageBroadcastReceiver needs; without both, its
         * onReceive does nothing.
         */
        private fun applyDefaultExtras(
            intent: Intent,
            messageId: Int,
            group: String = GROUP_MESSAGES
        ): Intent = intent
            .putExtra(NOTIFICATION_ID, messageId)
            .putExtra(NOTIFICATION_GROUP, group)
    }

    private val notificationIcon = R.drawable.ic_notification_bramenix_24dp


    override fun showNotification(
        title: String?,
        newMessage: String?,
        messagePath: String?,
        replyPath: String?
    ) {
        Timber.v("FCM: Show Notification: $title, $newMessage, $messagePath")
        // Without a title or a path there is nothing to show and no id to key by.
        if (title == null || messagePath == null) return
        // Example: the path "a/b/42" gives id 42, while a path ending in "/" or in a non-number
        // gives null, and no notification is posted.
        val messageId = messagePath.split('/').last().toIntOrNull()
        if (messageId != null) {
            val notification = updateNotification(context, messageId, title, newMessage, messagePath, replyPath)
            // The summary is built after updateNotification has saved this message, so this
            // message already counts toward the group total.
            val summary = updateSummary(context)

            val notificationManager = NotificationManagerCompat.from(context)
            // Posting under the same id replaces the earlier notification for this message.
            notificationManager.notify(messageId, notification)
            // This is null while fewer than two records are stored, and then no summary is posted.
            summary?.let {
                notificationManager.notify(GROUP_ID, it)
            }
        }
    }

    private fun updateNotification(
        context: Context,
        messageId: Int,
        title: String,
        newMessage: String?,
        path: String,
        replyPath: String? = null
    ): Notification {
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Click, dismiss and reply intents share messageId as their request code but target
        // different receivers, so they remain separate pending intents.
        val messageOnClickIntent = getPendingBroadcastIntent(applyDefaultExtras(Intent(context, OnClickMessageBroadcastReceiver::class.java), messageId).putExtra(
            "notification_message_path", path), context)
        val messageOnDeleteIntent =getPendingBroadcastIntent(applyDefaultExtras(Intent(context, OnDismissMessageBroadcastReceiver::class.java), messageId), context)

        val replyPendingIntent = getPendingBroadcastIntent(applyDefaultExtras(Intent(context, ReplyToBroadcastReceiver::class.java), messageId).putExtra("notification_reply_path", replyPath), context)


        val replyLabel: String = context.getString(R.string.notifications_action_reply)
        val remoteInput = RemoteInput.Builder("notification_reply_key")
            .setLabel(replyLabel)
            .build()
        // Up to API 24 the reply action opens the message instead of the reply receiver
        val replyAction: NotificationCompat.Action =
            NotificationCompat.Action.Builder(
                R.drawable.ic_send,
                replyLabel, if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) messageOnClickIntent else replyPendingIntent
            )
                .addRemoteInput(remoteInput)
                .setAllowGeneratedReplies(true)
                .build()


        // blockingGet on the Maybe returns null when no record is stored, so the list starts
        // empty.
        val notification = notificationStorage.getNotification(messageId).blockingGet()
        val alertMessages = mutableListOf<String>()
        if (notification != null) {
            alertMessages.addAll(notification.messages)
        }
        // Lines build up across calls: with two lines stored and a third arriving, the body shows
        // three lines and the plural text is chosen for 3.
        if (newMessage != null) {
            alertMessages.add(newMessage)
        }

        val body = alertMessages.joinToString(separator = "\n")
        val summaryText = context.resources.getQuantityString(
            R.plurals.notification_new_messages_count, alertMessages.size, alertMessages.size)

        val style = NotificationCompat.InboxStyle()
        alertMessages.forEach {
            style.addLine(it)
        }
        style.setSummaryText(summaryText)

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentTitle(title)
            .setWhen(Date().time)
            .setContentText(body)
            .setSmallIcon(notificationIcon)
            .setAutoCancel(true)
            .setSound(sound)
            .setGroup(GROUP_MESSAGES)
            .setStyle(style)
            .setContentIntent(messageOnClickIntent)
            .setDeleteIntent(messageOnDeleteIntent)

        // Replies typed earlier and saved with the record are shown again as remote input history.
        notification?.replyInputHistory?.also { history ->
            builder.setRemoteInputHistory(history.toTypedArray())
        }


        // The reply action is added only when there is a non-blank reply path.
        if (!replyPath.isNullOrBlank()) {
            builder.addAction(replyAction)
        }

        val built = builder.build()

        // The merged lines are saved before returning, so the next call for this id appends to
        // them and updateSummary counts this record.
        val toSave = Message(
            messageId, GROUP_MESSAGES, title, alertMessages,
            path, false, replyPath, notification?.replyInputHistory
        )
        notificationStorage.putNotification(toSave)
            .blockingAwait()
        return built
    }

    private fun updateSummary(
        context: Context
    ): Notification? {
        // Blocks until every stored record in the group is read, including the one just saved.
        val notifications = notificationStorage.getNotificationsForGroup(GROUP_MESSAGES).blockingGet()
        val count = notifications.size
        // A summary appears only for two or more messages; a single message stands on its own.
        if (count > 1) {
            // Summary intents use GROUP_ID as their request code and set NOTIFICATION_IS_SUMMARY,
            // which sets them apart from per-message intents.
            val deleteIntent = getPendingBroadcastIntent(applyDefaultExtras(
                Intent(context, OnDismissMessageBroadcastReceiver::class.java)
                , GROUP_ID).putExtra(NOTIFICATION_IS_SUMMARY, true), context)
            val clickIntent = getPendingBroadcastIntent(applyDefaultExtras(
                Intent(context, OnClickMessageBroadcastReceiver::class.java),
                GROUP_ID).putExtra(NOTIFICATION_IS_SUMMARY, true), context)


            val summaryMessage = context.resources.getQuantityString(R.plurals.notification_new_message_count, count, count)
            // Lines from all messages are flattened in the order storage returns the records.
            val lines =  notifications.flatMap { it.messages }
            val style = NotificationCompat.InboxStyle()
            lines.forEach {
                style.addLine(it)
            }
            return NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.notifications_new_messages))
                .setContentText(summaryMessage)
                .setSmallIcon(notificationIcon)
                .setStyle(style.setBigContentTitle(summaryMessage))
                .setGroup(GROUP_MESSAGES)
                .setGroupSummary(true)
                .setAutoCancel(true)
                .setContentIntent(clickIntent)
                .setDeleteIntent(deleteIntent)
                .build()
        }
        return null
    }

}
