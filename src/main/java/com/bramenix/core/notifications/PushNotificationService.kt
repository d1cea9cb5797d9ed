/*
 * Uploads the device's Firebase token to the backend. registerPushNotification chains three steps:
 * it reads the stored auth token, fetches the Firebase token through a Task adapter, and then
 * calls the upload. The new token is saved only after the upload finishes without an Error result.
 * Any failure along the way ends the returned Completable with an error.
 */
package com.bramenix.core.notifications

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.bramenix.core.Persistence
import com.bramenix.core.api.HttpClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

class PushNotificationService @Inject constructor(
  private val persistence: Persistence,
  private val httpClient: HttpClient
) {
  fun registerPushNotification(): Completable {
    return this.persistence.getAuthToken()
      .flatMapSingle { authToken ->
        Timber.v("FCM: Got auth token")

        // The exception is logged and then rethrown inside the flatMapSingle lambda, so RxJava
        // turns it into an error of the chain.
        val firebaseInstanceId = try {
          FirebaseInstanceId.getInstance()
        } catch (throwable: Throwable) {
          Timber.v("FCM: Firebase failed to init")
          throw throwable
        }
        return@flatMapSingle firebaseInstanceId.instanceId.toSingle().map { Timber.v("FCM: Got token: ${it.token}"); authToken to it.token }
      }
      .flatMapCompletable { (authToken, newFirebaseToken) ->
        Timber.v("FCM: Got firebase token: $newFirebaseToken")
        return@flatMapCompletable httpClient.uploadFirebaseToken(authToken, newFirebaseToken)
          // The client answers failures as values; an Error result becomes an error of the chain.
          .flatMap { if (it is HttpClient.Result.Error) Single.error(it.throwable) else Single.just(it) }
          .ignoreElement()
          .doOnComplete {
            persistence.setFirebaseTokenSync(newFirebaseToken)
          }
      }
  }

  /**
   * Turns a Play services Task into a Single. Cancellation and failure go through tryOnError, so a
   * terminal signal that arrives after disposal is dropped instead of being reported as
   * undeliverable.
   */
  private fun <T : Any> Task<T>.toSingle(): Single<T> {
    return Single.create<T> { emitter ->
      this.addOnCanceledListener { emitter.tryOnError(RuntimeException("FCM: Task Cancelled")) }
      this.addOnFailureListener { ex ->
        Timber.w("FCM: Task failed $ex")
        emitter.tryOnError(ex)
      }
      this.addOnSuccessListener { emitter.onSuccess(it) }
    }
  }
}
