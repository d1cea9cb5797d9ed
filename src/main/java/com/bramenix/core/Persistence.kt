package com.bramenix.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface Persistence {

    /**
     * Async read of the stored token; the sync properties below offer blocking access to the same
     * values.
     */
    fun getAuthToken(): Maybe<String?>

    var authTokenSync: String?

    fun setAuthToken(token: String?): Completable

    /**
     * Read-only here; nothing in this interface sets it.
     */
    val isSeenExpertWalkthrough: Boolean

    fun getGenerateNotificationId(): Int

    var firebaseTokenSync: String?

}
