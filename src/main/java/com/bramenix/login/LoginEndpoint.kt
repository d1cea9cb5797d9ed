/*
 * Declares a Retrofit POST that sends a login request as the body to the session path. It emits
 * the full Response once.
 */
package com.bramenix.login

import com.bramenix.core.models.BaseResponse
import com.bramenix.core.models.LoginRequest
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginEndpoint {
    @POST("/session.json")
    fun postLogin(@Body body: LoginRequest): Single<Response<BaseResponse>>
}
