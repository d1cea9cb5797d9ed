/*
 * Posts a reply typed into a notification to the server as background work, then records it in
 * that notification's stored reply history and shows the notification again. The companion request
 * packs the notification id, reply path and text into input Data under the private keys, and
 * createWork reads them back. It checks them before posting through ZConversationService and then
 * calls updateNotificationHistory. Once the inputs pass, any error from posting or from updating
 * the history becomes Result.failure.
 */
package com.bramenix.core.notifications

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.bramenix.core.ApplicationParent
import com.bramenix.core.ComponentHolder
import com.bramenix.core.models.Message
import com.bramenix.core.models.ZConversationMessage
import com.bramenix.core.models.ZConversationRequest
import com.bramenix.core.services.ZConversationService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

private const val NOTIFICATION_ID_KEY = "notification_id"
private const val MESSAGE_REPLY_PATH_KEY = "notification_reply_path"
private const val MESSAGE_KEY = "notification_message"

class ReplyToMessageWorker(
        context: Context,
        workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

    @Inject lateinit var conversationService: ZConversationService
    @Inject lateinit var notificationService: NotificationService
    @Inject lateinit var notificationStorage: NotificationStorage

    /**
     * Injecting in init fills the fields before WorkManager calls createWork.
     */
    init {
        ComponentHolder.requireComponent<ApplicationParent>().inject(this)
    }

    override fun createWork(): Single<Result> {
        // The default of -1 marks a missing id, so any negative id is rejected below.
        val notificationId = inputData.getInt(NOTIFICATION_ID_KEY, -1)
        val replyPath = inputData.getString(MESSAGE_REPLY_PATH_KEY)
        val message = inputData.getString(MESSAGE_KEY)

        return when {
            // These validation branches return an errored Single directly and do not pass through
            // onErrorReturnItem.
            notificationId < 0 -> Single.error(RuntimeException("Invalid Notification ID"))
            replyPath == null -> Single.error(RuntimeException("Invalid ReplyPath"))
            message == null -> Single.error(RuntimeException("Invalid Message"))
            else -> Completable.defer {
                val body = ZConversationRequest(ZConversationMessage(message))
                conversationService.postReplyToPath(replyPath, body)
            }.andThen(updateNotificationHistory(message, notificationId))
                .toSingleDefault<Result>(Result.success())
                .onErrorReturnItem(Result.failure())
        }
    }

    // Prepends the sent reply to the stored history and re-shows the notification
    private fun updateNotificationHistory(reply: String, id: Int): Completable =
        notificationStorage
            .getNotification(id)
            .flatMapSingle {
                // A notification with no history yet starts from an empty list.
                val newReplyHistory = it.replyInputHistory?.toMutableList() ?: mutableListOf()
                // Newest reply goes first: history ["hi"] plus reply "ok" becomes ["ok", "hi"].
                newReplyHistory.add(0, reply)
                val updatedMessage = it.copy(replyInputHistory = newReplyHistory)
                // The updated copy is emitted only after storage completes, so the re-shown
                // notification matches what was saved.
                notificationStorage.putNotification(updatedMessage).toSingleDefault(updatedMessage)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // A null newMessage re-shows the stored notification without adding a new incoming
                // message; observeOn above puts this on the main thread.
                notificationService.showNotification(
                    title = it.title,
                    newMessage = null,
                    messagePath = it.messagePath,
                    replyPath = it.replyPath
                )
            }
            .ignoreElement()

    companion object {
        @JvmStatic
        fun request(context: Context, notificationId: Int, replyPath: String, message: String) {
            val data = Data.Builder()
                .putInt(NOTIFICATION_ID_KEY, notificationId)
                .putString(MESSAGE_REPLY_PATH_KEY, replyPath)
                .putString(MESSAGE_KEY, message)
                .build()

            val request = OneTimeWorkRequest.Builder(ReplyToMessageWorker::class.java)
                .setInputData(data)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()

            // The work waits for a network connection, so a reply sent offline is posted later.
            WorkManager.getInstance(context).enqueue(request)
        }
    }
}
