/*
 * Implements login against the Retrofit endpoint and is bound as LoginApi in LoginScope. Work
 * starts inside Single.defer and runs on the io scheduler. On a successful response, the
 * auth_token header is stored through Persistence before Success is emitted. On an error response,
 * the body is parsed with Moshi into BaseResponse errors.
 */
package com.bramenix.core.login

import com.squareup.anvil.annotations.ContributesBinding
import com.squareup.moshi.Moshi
import com.bramenix.core.Persistence
import com.bramenix.core.models.BaseResponse
import com.bramenix.core.models.LoginRequest
import com.bramenix.core.models.SessionRequest
import com.bramenix.login.LoginEndpoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@ContributesBinding(scope = LoginScope::class, boundType = LoginApi::class)
class LoginApiImpl @Inject constructor(
        internal val loginEndpoint: LoginEndpoint,
        internal val persistence: Persistence,
        internal val moshi: Moshi
) : LoginApi {

    override fun login(email: String, password: String): Single<LoginApi.LoginResult> {
        return Single.defer {
            val request = SessionRequest(email, password)
            val loginRequest = LoginRequest(request)
            // Network, storage and parsing exceptions are caught by onErrorReturn below. They
            // become an Error with an empty list and the exception's message, so the Single does
            // not fail from them.
            loginEndpoint.postLogin(loginRequest)
                    .flatMap { response ->
                        if (response.isSuccessful) {
                            // The token comes from a response header, not the body.
                            val authToken = response.headers().get(AUTH_TOKEN_HEADER)
                            Timber.v("Got Auth Token")
                            persistence.setAuthToken(authToken)
                                    .toSingleDefault(LoginApi.LoginResult.Success)
                        } else {
                            // With no error body, or when parsing yields null, errors is null but
                            // the HTTP status message is still passed.
                            val errorResponse = response.errorBody()?.source()?.let { source ->
                                moshi.adapter(BaseResponse::class.java).fromJson(source)
                            }
                            Single.just(LoginApi.LoginResult.Error(errorResponse?.errors, response.message()))
                        }
                    }.onErrorReturn { e ->
                        LoginApi.LoginResult.Error(emptyList(), e.message)
                    }
        }.subscribeOn(Schedulers.io())
    }

    companion object {
        private const val AUTH_TOKEN_HEADER = "auth_token"
    }
}
