/*
 * Dagger bindings that serve DefaultHttpClient as HttpClient and AuthenticationService.Default as
 * AuthenticationService; ServiceModule includes them.
 */
package com.bramenix.core.services

import com.bramenix.core.api.DefaultHttpClient
import com.bramenix.core.api.HttpClient
import dagger.Binds
import dagger.Module

@Module
interface ServiceBindings {
    @Binds
    fun bindsHttpClient(impl: DefaultHttpClient): HttpClient

    @Binds
    fun bindsAuthenticationService(impl: AuthenticationService.Default): AuthenticationService
}
