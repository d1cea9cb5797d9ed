/*
 * Declares the backend calls; each Single carries its outcome as a Result holding either the value
 * or the Throwable.
 */
package com.bramenix.core.api

import io.reactivex.rxjava3.core.Single

interface HttpClient {
    fun checkAuth(token: String): Single<Result<String>>
    fun uploadFirebaseToken(token: String, firebaseToken: String): Single<Result<Boolean>>

    sealed class Result<T> {
        class Success<T>(val result: T) : Result<T>()
        class Error<T>(val throwable: Throwable) : Result<T>()
    }
}
