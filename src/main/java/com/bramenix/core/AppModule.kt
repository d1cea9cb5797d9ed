/*
 * Builds application-wide Intents and IntentRouter on the Application context; the included
 * AppBindings supplies the Application, LinkRouter and BramenixConfiguration these providers need.
 */
package com.bramenix.core

import android.app.Application
import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.navigation.IntentRouter
import com.bramenix.core.navigation.IntentRouterImpl
import com.bramenix.core.navigation.Intents
import com.bramenix.core.navigation.LinkRouter
import dagger.Module
import dagger.Provides

@ContributesTo(SingletonScope::class)
@Module(includes = [AppBindings::class])
object AppModule {
    @Provides
    fun providesIntents(application: Application, linkRouter: LinkRouter): Intents =
        Intents.Default(application, linkRouter)

    /**
     * Neither provider is scoped, so every request builds a new IntentRouterImpl around a new
     * Intents.Default.
     */
    @Provides
    fun providesIntentRouter(intents: Intents, configuration: BramenixConfiguration): IntentRouter =
        IntentRouterImpl(intents, configuration)
}
