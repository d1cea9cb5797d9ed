/*
 * Handles the dismissal of a message notification: postReceive only logs the id, group and summary
 * flag, and only once the returned Completable is subscribed.
 */
package com.bramenix.core.notifications

import android.content.Context
import android.content.Intent
import com.bramenix.core.ApplicationParent
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class OnDismissMessageBroadcastReceiver : MessageBroadcastReceiver() {

  override fun postReceive(
    context: Context,
    intent: Intent,
    id: Int,
    groupId: String,
    isSummary: Boolean
  ): Completable {
    return Completable.fromAction {
      Timber.v("FCM: Dismissed: $id, $groupId, $isSummary")
    }
  }

  override fun inject(appComponent: ApplicationParent) {
    appComponent.inject(this)
  }
}
