/*
 * Handles a tap on a message notification by opening the splash screen with a back stack of
 * screens behind it. postReceive returns a deferred Completable, so the intents are built and the
 * activity is started only when that Completable is subscribed. The Intents field is filled
 * through the application component in inject.
 */
package com.bramenix.core.notifications

import android.content.Context
import android.content.Intent
import com.bramenix.core.ApplicationParent
import com.bramenix.core.navigation.Intents
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import timber.log.Timber

class OnClickMessageBroadcastReceiver : MessageBroadcastReceiver() {

  @Inject
  internal lateinit var intents: Intents

  override fun postReceive(
    context: Context,
    intent: Intent,
    id: Int,
    groupId: String,
    isSummary: Boolean
  ): Completable {
    return Completable.fromAction {
      val messagePath: String? = intent.getStringExtra(NOTIFICATION_MESSAGE_PATH)
      // A summary notification, or one without a message path, leaves out the conversation screen,
      // so the user lands on the conversations list.
      val backStack: Array<Intent> = if (!isSummary && messagePath != null) {
        arrayOf(
          intents.getHomeIntent(),
          intents.getConversationsIntent(),
          intents.getConversationIntent(messagePath))
      } else {
        arrayOf(
          intents.getHomeIntent(),
          intents.getConversationsIntent())
      }

      // A receiver's context is not an Activity, and starting an activity from such a context
      // needs FLAG_ACTIVITY_NEW_TASK.
      context.startActivity(intents.getSplashIntent(*backStack).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
      Timber.v("FCM: Start Activities")
    }
  }

  override fun inject(appComponent: ApplicationParent) {
    appComponent.inject(this)
  }

  companion object {
    const val NOTIFICATION_MESSAGE_PATH = "notification_message_path"
  }
}
