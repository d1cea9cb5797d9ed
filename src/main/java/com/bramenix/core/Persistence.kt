package com.bramenix.core

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface Persistence {

    /**
     * Async read of the stored token; the sync functions below offer blocking access to the same
     * values.
     */
    fun getAuthToken(): Maybe<String>

    fun getAuthTokenSync(): String?

    fun setAuthTokenSync(authToken: String?)

    fun setAuthToken(token: String?): Completable

    /**
     * Read-only here; nothing in this interface sets it.
     */
    fun isSeenExpertWalkthrough(): Boolean

    fun getGenerateNotificationId(): Int

    fun getFirebaseTokenSync(): String?

    fun setFirebaseTokenSync(token: String?)

}
