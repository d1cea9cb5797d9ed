/*
 * Implements NotificationStorage on ZMessageDao and subscribes each query on the io scheduler.
 * Callers that block on the results therefore wait while the database work runs there, not on
 * their own thread.
 */
package com.bramenix.core.notifications

import com.bramenix.core.db.ZMessageDao
import com.bramenix.core.models.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

class NotificationStorageImpl @Inject constructor(private val messageDao: ZMessageDao) : NotificationStorage {
    override fun clearNotification(id: Int): Completable {
        Timber.v("FCM: Clear Notification: $id")
        return messageDao.delete(id)
            .subscribeOn(Schedulers.io())
    }

    override fun getNotificationsForGroup(groupId: String): Single<List<Message>> {
        return messageDao.getByGroupId(groupId)
            .subscribeOn(Schedulers.io())
    }

    override fun getNotification(id: Int): Maybe<Message> {
        return messageDao.getById(id)
            .subscribeOn(Schedulers.io())
    }

    /**
     * After the insert, the row is read back only to log it. ignoreElement then drops the value,
     * so the Completable completes once both steps finish, even if the read finds nothing.
     */
    override fun putNotification(message: Message): Completable {
        return messageDao.insertAll(message)
            .andThen(getNotification(message.id))
            .doOnSuccess {
                Timber.i("Saved Message: $it")
            }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }
}
