/*
 * Backs OkHttp's cookie handling with the WebView CookieManager, so cookies from HTTP responses
 * and from web pages share one store. Responses write cookies in, requests read them back by URL,
 * and the token check reads what is stored for the login endpoint.
 */
package com.bramenix.core.api

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.HttpUrl
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BramenixCookieJarImpl @Inject constructor(
    private val endpoints: Endpoints
) : BramenixCookieJar {

    companion object {
        const val COOKIE_TOKEN = "remember_token" //Bramenix cookie with token
    }

    private val cookieManager = CookieManager.getInstance()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val webUrl = url.toString()
        cookies.forEach { cookie ->
            Timber.v("CookieManager: Setting[$webUrl]=[${cookie.name}]")
            cookieManager.setCookie(webUrl, cookie.toString())
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val webUrl = url.toString()
        val cookie = cookieManager.getCookie(webUrl)
        if (cookie.isNullOrBlank()) {
            return emptyList()
        }
        // getCookie returns one "a=1; b=2" string; each ';' segment is parsed on its own, and
        // segments that Cookie.parse rejects are dropped.
        return cookie.split(";").mapNotNull {token ->
            Cookie.parse(url, token)
        }
    }

    override fun hasNonExpiredTokenCookie() : Boolean {
        val webUrl = endpoints.loginUrl().toString()
        val cookie = cookieManager.getCookie(webUrl) ?: return false

        cookie.split(";").forEach { localCookie ->
            Timber.d("Cookie: Checking [${localCookie.substringBefore("=")}].contains($COOKIE_TOKEN)")
            // Case-insensitive substring test on the whole segment, so "Remember_Token=abc" counts
            // as a match.
            if (localCookie.contains(COOKIE_TOKEN, true)) {
                return true
            }
        }
        return false
    }
}
