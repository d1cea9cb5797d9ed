package com.bramenix.core

import android.app.Application
import com.bramenix.core.api.BramenixCookieJar
import com.bramenix.core.api.BramenixCookieJarImpl
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.configuration.BramenixConfigurationImpl
import com.bramenix.core.navigation.LinkRouter
import com.bramenix.core.notifications.NotificationService
import com.bramenix.core.notifications.NotificationServiceImpl
import com.bramenix.core.notifications.NotificationStorage
import com.bramenix.core.notifications.NotificationStorageImpl
import dagger.Binds
import dagger.Module
import okhttp3.CookieJar

@Module
interface AppBindings {

    /**
     * The graph needs BramenixApplication given through the AppComponent builder for this to
     * resolve.
     */
    @Binds
    fun bindsApplication(impl: BramenixApplication): Application

    /**
     * CookieJar resolves through BramenixCookieJar, which is itself bound below to
     * BramenixCookieJarImpl, so both types share one chain.
     */
    @Binds
    fun bindsCookieJar(impl: BramenixCookieJar): CookieJar

    @Binds
    fun bindsLinkRouter(impl: LinkRouter.Default): LinkRouter

    @Binds
    fun bindsNotificationService(impl: NotificationServiceImpl): NotificationService

    @Binds
    fun bindsNotificationStorage(impl: NotificationStorageImpl): NotificationStorage

    @Binds
    fun bindsBramenixConfiguration(impl: BramenixConfigurationImpl): BramenixConfiguration

    /**
     * Second link of the CookieJar chain; removing it leaves CookieJar unresolvable.
     */
    @Binds
    fun bindsBramenixCookieJar(impl: BramenixCookieJarImpl): BramenixCookieJar

}
