/*
 * Retrofit API that posts a conversation reply; the @Url path resolves against Retrofit's base URL
 * and completes on success.
 */
package com.bramenix.core.services

import com.bramenix.core.models.ZConversationRequest
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ZConversationService {
    @POST
    fun postReplyToPath(
        @Url replyPath: String,
        @Body body: ZConversationRequest
    ): Completable
}
