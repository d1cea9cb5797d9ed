/*
 * Gives components merging LoginScope a LoginEndpoint. The binding is unscoped, so each injection
 * calls retrofit.create again.
 */
package com.bramenix.core.login

import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.login.LoginEndpoint
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
@ContributesTo(LoginScope::class)
object LoginModule {
    @Provides
    fun providesLoginEndpoint(retrofit: Retrofit): LoginEndpoint = retrofit.create(LoginEndpoint::class.java)

}
