/*
 * OkHttp cookie jar that also reports whether a login token cookie exists.
 */
package com.bramenix.core.api

import okhttp3.CookieJar

interface BramenixCookieJar : CookieJar {
    fun hasNonExpiredTokenCookie(): Boolean
}
