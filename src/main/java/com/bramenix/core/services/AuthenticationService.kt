/*
 * Decides whether the stored auth token is still accepted. Both methods read the token from
 * Persistence, answer false when none is stored, and subscribe on the io scheduler.
 * isAuthenticated answers true straight away while the cookie jar holds an unexpired token cookie.
 * Otherwise it asks the server through HttpClient.checkAuth.
 */
package com.bramenix.core.services

import android.app.Application
import com.bramenix.core.Persistence
import com.bramenix.core.api.HttpClient
import com.bramenix.core.api.BramenixCookieJar
import com.bramenix.core.notifications.RegisterTokenWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

interface AuthenticationService {
    fun isAuthenticated(): Single<Boolean>
    fun reAuthenticate(): Single<Boolean>

    class Default @Inject constructor(
        private val application: Application,
        private val persistence: Persistence,
        private val httpClient: HttpClient,
        private val bramenixCookieJar: BramenixCookieJar
    ): AuthenticationService {

        override fun isAuthenticated(): Single<Boolean> =
            persistence.getAuthToken()
                .flatMapSingle { authToken ->
                    when {
                        bramenixCookieJar.hasNonExpiredTokenCookie() -> Single.just(true)
                        else -> createReAuthRequest(authToken).doOnSuccess {
                            RegisterTokenWorker.requestTokenUpload(application)
                        }
                    }
                }
                .defaultIfEmpty(false)
                .subscribeOn(Schedulers.io())

        override fun reAuthenticate(): Single<Boolean> =
            persistence.getAuthToken()
                .flatMapSingle(::createReAuthRequest)
                .defaultIfEmpty(false)
                .subscribeOn(Schedulers.io())

        // A successful response counts as authenticated unless its body contains "unauth" in any
        // case, so "Unauthorized" gives false; any Error result gives false.
        private fun createReAuthRequest(authToken: String): Single<Boolean> =
            httpClient.checkAuth(authToken)
                .map { authResult ->
                    when (authResult) {
                        is HttpClient.Result.Success -> authResult.result.contains("unauth", true).not()
                        is HttpClient.Result.Error -> false
                    }
                }

    }
}
