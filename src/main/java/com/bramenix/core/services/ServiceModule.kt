/*
 * Builds the networking objects for the singleton graph, which Anvil contributes to. It supplies
 * an OkHttpClient with the injected cookie jar and interceptors, a Moshi instance, and a Retrofit
 * that uses both. It also creates ZConversationService from that Retrofit.
 */
package com.bramenix.core.services

import com.squareup.anvil.annotations.ContributesTo
import com.squareup.moshi.Moshi
import com.bramenix.core.SingletonScope
import com.bramenix.core.api.UserAgent
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.isDebug
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.Reusable
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(includes = [ServiceBindings::class])
@ContributesTo(SingletonScope::class)
object ServiceModule {

    @Provides
    @Reusable
    fun providesOkHttpClient(
        cookieJar: CookieJar
    ): OkHttpClient =
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            .addInterceptor(UserAgent.UserAgentInterceptor)
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Full request and response bodies are logged only in debug builds.
                level = if (isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .build()

    /**
     * Unscoped, so each injection site gets a new Moshi.
     */
    @Provides
    fun providesMoshi(): Moshi =
        Moshi.Builder().build()

    @Provides
    @Reusable
    fun providesRetrofit(
        bramenixConfiguration: BramenixConfiguration,
        okHttpClient: Lazy<OkHttpClient>,
        moshi: Moshi
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(bramenixConfiguration.getBaseUrl().blockingGet())
            .callFactory { okHttpClient.get().newCall(it) } // Dagger will provide a deferred reference
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()

    @Provides
    fun providesZConversationService(
        retrofit: Retrofit
    ): ZConversationService =
        retrofit.create(ZConversationService::class.java)
}
