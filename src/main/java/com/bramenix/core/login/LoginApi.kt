/*
 * Login by email and password, where failure is modelled as an Error value holding optional server
 * errors and a message.
 */
package com.bramenix.core.login

import com.bramenix.core.models.ErrorResponse
import io.reactivex.rxjava3.core.Single

interface LoginApi {
    fun login(email: String, password: String): Single<LoginResult>

    sealed class LoginResult {
        object Success : LoginResult()
        data class Error(val errors: List<ErrorResponse>?, val message: String?) : LoginResult()
    }

}
