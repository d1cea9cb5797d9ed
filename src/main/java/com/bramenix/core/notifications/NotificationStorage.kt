/*
 * Asynchronous store of shown message notifications, keyed by message id and queried by group id,
 * exposed as RxJava sources.
 */
package com.bramenix.core.notifications

import com.bramenix.core.models.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface NotificationStorage {
    fun clearNotification(id: Int): Completable
    fun getNotification(id: Int): Maybe<Message>
    fun getNotificationsForGroup(groupId: String): Single<List<Message>>
    fun putNotification(message: Message): Completable
}
