/*
 * Picks the User-Agent by isHome() and sets it on each OkHttp request passing through the
 * interceptor.
 */
package com.bramenix.core.api

import com.bramenix.isHome
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.jvm.JvmStatic

object UserAgent {

    /**
     * A getter, so isHome() is evaluated on each read.
     */
    @JvmStatic
    val default
        get() = if (isHome()) {
            "Bramenix-Android/1"
        } else {
            "Bramenix-Expert-Android/1"
        }

    object UserAgentInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // header replaces any User-Agent already on the request.
            val newRequest = request.newBuilder().header("User-Agent", default).build()
            return chain.proceed(newRequest)
        }
    }
}
