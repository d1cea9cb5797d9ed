/*
 * Receives the quick-reply action from a message notification. It passes the notification id, the
 * reply path and the typed text to ReplyToMessageWorker. Intents that lack any of these three are
 * ignored.
 */
package com.bramenix.core.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import timber.log.Timber

/**
 * Handles quick replies typed into a message notification.
 */

class ReplyToBroadcastReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    Timber.v("FCM: Message Intent ${intent.extras?.keySet()?.map { "$it${intent.extras?.get(it)}" }}")

    // -1 is the default when the extra is missing; takeIf turns it, and any other negative id,
    // into null.
    val id = intent.getIntExtra("notification_id", -1).takeIf { it >= 0 }

    if (id == null) return

    val replyPath = intent.getStringExtra(NOTIFICATION_REPLY_PATH)

    if (replyPath != null) {
      val message = getReplyMessage(intent)

      if (message != null) {
        ReplyToMessageWorker.request(context, id, replyPath, message.toString())
      }
    }
  }

  private fun getReplyMessage(intent: Intent): CharSequence? {
    val remoteInput = RemoteInput.getResultsFromIntent(intent)
    // getResultsFromIntent gives null when the intent holds no remote input results, which leaves
    // the message null.
    return remoteInput?.getCharSequence(NOTIFICATION_REPLY_KEY)
  }

  companion object {
    const val NOTIFICATION_REPLY_KEY = "notification_reply_key"
    const val NOTIFICATION_REPLY_PATH = "notification_reply_path"
    const val NOTIFICATION_MESSAGE = "notification_message"
  }
}
