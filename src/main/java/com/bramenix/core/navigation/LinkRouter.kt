/*
 * Maps navigation needs to remote endpoint URLs by delegating each call to the injected Endpoints.
 */
package com.bramenix.core.navigation

import com.bramenix.core.api.Endpoints

import javax.inject.Inject

import okhttp3.HttpUrl

/**
 * Remote endpoints for app links
 */
interface LinkRouter {

    fun services(): String

    fun conversations(path: String?): HttpUrl

    fun conversation(path: String): String

    fun logout(): String

    class Default @Inject constructor(private val endpoints: Endpoints) : LinkRouter {

        override fun services(): String =
            endpoints.servicesUrl().toString()

        override fun conversations(path: String?): HttpUrl =
            endpoints.messagesUrl(path)

        /**
         * Only the text after the last slash is used, e.g. messages/abc/42 yields 42; a path
         * without a slash is used whole.
         */
        override fun conversation(path: String): String =
            endpoints.messageUrl(path.split('/').last())

        override fun logout(): String =
            endpoints.logoutUrl()

    }
}
