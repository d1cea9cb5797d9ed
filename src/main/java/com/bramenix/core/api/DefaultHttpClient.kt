/*
 * Sends the two backend calls over OkHttp and wraps each in an RxJava Single. checkAuth posts the
 * auth token and returns the response text. uploadFirebaseToken posts the notification token with
 * the app context and platform, logs the response and returns true. Both share make, which turns
 * OkHttp's async callbacks into a single Result.
 */
package com.bramenix.core.api

import com.bramenix.isHome
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import javax.inject.Inject
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.BufferedSource
import timber.log.Timber
import java.io.IOException
import java.net.URLEncoder

class DefaultHttpClient @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val endpoints: Endpoints
) : HttpClient {

    override fun checkAuth(token: String): Single<HttpClient.Result<String>> {
        // Builds "auth_token=<token>" by hand, URL-encoding the token so '&', '=' or '+' reach the
        // server unaltered.
        val formData = mapOf(
            "auth_token" to token
        ).toList().joinToString(",") { (k, v) ->
            "$k=${URLEncoder.encode(v, "UTF-8")}"
        }
        val request = Request.Builder()
            .url(endpoints.authorizationUrl())
            .post(formData.toRequestBody("application/x-www-form-urlencoded".toMediaType()))
            .build()
        return make(okHttpClient.newCall(request)) {
            it.readUtf8()
        }
    }

    override fun uploadFirebaseToken(token: String, firebaseToken: String): Single<HttpClient.Result<Boolean>> {
        // isHome() is read on each call and selects "homeowner" or "expert" as the context value.
        val formData = FormBody.Builder()
            .add("context", if (isHome()) "homeowner" else "expert")
            .add("auth_token", token)
            .add("notification_token[token]", firebaseToken)
            .add("notification_token[platform]", "android")
            .build()
        val request = Request.Builder()
            .url(endpoints.notificationsUrl())
            .post(formData)
            .build()

        // The body is only logged; any 2xx response with a body yields Success(true).
        return make(okHttpClient.newCall(request)) { body ->
            Timber.v("FCM: Upload Token response: ${body.readUtf8()}")
            true
        }
    }

    private fun <T> make(call: Call, transformer: (BufferedSource) -> T?) : Single<HttpClient.Result<T>> {
        // Every outcome goes through onSuccess, so subscribers never see an error signal and must
        // inspect the Result instead.
        return Single.create { em: SingleEmitter<HttpClient.Result<T>> ->
            call.enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        em.onSuccess(HttpClient.Result.Error(e))
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Any status outside 200..299, such as 302 or 404, becomes an Error
                        // carrying the HTTP reason phrase, and the response is closed since its
                        // body is never read.
                        if (response.code < 200 || response.code >= 300) {
                            response.close()
                            em.onSuccess(HttpClient.Result.Error(RuntimeException(response.message)))
                            return
                        }
                        // use closes the body source after transforming. The early return only
                        // happens when the transformer gives non-null, so a missing body or a null
                        // result falls through to the Error below.
                        response.body?.source()?.use { transformer(it) }?.also {
                            em.onSuccess(HttpClient.Result.Success(it))
                            return
                        }
                        em.onSuccess(HttpClient.Result.Error(RuntimeException("Empty body or unable to transform")))
                    }

                }
            )
        }
    }
}
