/*
 * Runs the push token upload as WorkManager background work. requestTokenUpload enqueues a
 * one-time request that waits until the device is connected to a network. createWork maps a
 * completed upload to success and any error to retry, so WorkManager runs the worker again later.
 */
package com.bramenix.core.notifications

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.bramenix.core.ApplicationParent
import com.bramenix.core.ComponentHolder
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class RegisterTokenWorker(
  context: Context,
  workerParameters: WorkerParameters
) : RxWorker(context, workerParameters) {

  companion object {
    @JvmStatic
    fun requestTokenUpload(context: Context) {
      val uploadWorkRequest = OneTimeWorkRequest.Builder(RegisterTokenWorker::class.java)
        .setInitialDelay(0L, TimeUnit.SECONDS)
        .setConstraints(Constraints.Builder()
          .setRequiredNetworkType(NetworkType.CONNECTED)
          .build())
        .build()

      WorkManager.getInstance(context).enqueue(uploadWorkRequest)
    }
  }

  @Inject
  internal lateinit var pushNotificationService: PushNotificationService

  init {
    // Injection runs in the constructor so the lateinit field is set before createWork reads it.
    ComponentHolder.requireComponent(ApplicationParent::class.java).inject(this)
  }

  override fun createWork(): Single<Result> {
    Timber.v("FCM: Start upload request.")
    return pushNotificationService.registerPushNotification()
      .toSingle {
        Timber.v("FCM: Upload success.")
        Result.success()
      }
      .onErrorReturn { error ->
        Timber.w("FCM: Upload failed.")
        // The request sets no backoff of its own, so retry falls back on WorkManager's default
        // backoff policy.
        Result.retry()
      }
  }
}
