/*
 * Declares the reactive configuration store for the backend base URL and the developer-mode
 * unlock, along with the known base URL values.
 */
package com.bramenix.core.configuration

import com.bramenix.isRelease

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BramenixConfiguration {

    fun reset(): Completable

    fun getBaseUrl(): Single<String>

    fun overrideBaseUrl(baseUrl: BaseUrl): Completable

    fun developerUnlocked(): Single<Boolean>

    fun unlockDeveloper(): Completable

    sealed class BaseUrl(val baseUrl: String) {

        object PRODUCTION : BaseUrl("https://mobile.service.example")
        object STAGING : BaseUrl("https://staging.service.example")
        data class CUSTOM(val customBaseUrl: String) : BaseUrl(customBaseUrl)

        companion object {

            @JvmStatic
            fun default() = if (isRelease()) PRODUCTION else STAGING

            /**
             * Exact matches of the known URLs resolve to their singleton objects; any other
             * string, including one that differs only in case or a trailing slash, becomes CUSTOM.
             */
            @JvmStatic
            fun getOrCustom(baseUrl: String) = if (baseUrl == PRODUCTION.baseUrl) {
                PRODUCTION
            } else if (baseUrl == STAGING.baseUrl) {
                STAGING
            } else CUSTOM(baseUrl)
        }
    }

    companion object {
        /**
         * Number of taps needed before developer mode counts as unlocked.
         */
        const val DEVELOPER_TAP_COUNT = 5
    }
}
