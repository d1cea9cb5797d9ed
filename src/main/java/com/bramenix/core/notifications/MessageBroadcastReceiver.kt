/*
 * Base receiver for notification broadcasts. It injects its dependencies and reads the id, group
 * and summary flag from the intent extras. It then deletes the stored record for that id, runs the
 * subclass's postReceive, and blocks until both finish. NotificationServiceImpl puts these same
 * extra keys on the intents it wraps in pending intents.
 */
package com.bramenix.core.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bramenix.core.ApplicationParent
import com.bramenix.core.ComponentHolder
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

abstract class MessageBroadcastReceiver : BroadcastReceiver() {
    companion object {
        const val NOTIFICATION_ID = "notification_id"
        const val NOTIFICATION_GROUP = "notification_group"
        const val NOTIFICATION_IS_SUMMARY = "notification_is_summary"
    }

    @Inject
    internal lateinit var notificationStorage: NotificationStorage

    protected abstract fun inject(appComponent: ApplicationParent)

    override fun onReceive(context: Context, intent: Intent) {
        // Injection has to run first, because notificationStorage is a lateinit field that only
        // the subclass's inject fills.
        inject(ComponentHolder.requireComponent(ApplicationParent::class.java))
        Timber.v("FCM: Message Intent ${intent.extras?.keySet()?.map { "$it${intent.extras?.get(it)}" }}")

        // A missing id falls back to -1 and becomes null, so nothing runs. Id 0 passes, and 0 is
        // the id the summary notification uses.
        val id = intent.getIntExtra(NOTIFICATION_ID, -1).takeIf { it >= 0 }
        if (id != null) {
            val group = intent.getStringExtra(NOTIFICATION_GROUP)
            if (group != null) {
                val isSummary = intent.getBooleanExtra(NOTIFICATION_IS_SUMMARY, false)
                // The record is cleared before postReceive starts, and blockingAwait keeps
                // onReceive from returning until both are done.
                notificationStorage.clearNotification(id)
                    .andThen(postReceive(context, intent, id, group, isSummary))
                    .blockingAwait()
            }
        }
    }

    abstract fun postReceive(
        context: Context,
        intent: Intent,
        id: Int,
        groupId: String,
        isSummary: Boolean
    ): Completable
}
