/*
 * Supplies activity-qualified Intents and IntentRouter built on the current Activity, with
 * ActivityBindings providing that Activity; AppModule's unqualified versions use the Application.
 */
package com.bramenix.core

import android.app.Activity
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.navigation.IntentRouter
import com.bramenix.core.navigation.IntentRouterImpl
import com.bramenix.core.navigation.Intents
import com.bramenix.core.navigation.LinkRouter
import dagger.Module
import dagger.Provides

@Module(includes = [ActivityBindings::class])
object ActivityModule {

    @Provides
    @ActivityQualifier
    fun providesIntents(activity: Activity, linkRouter: LinkRouter): Intents =
        Intents.Default(activity, linkRouter)

    /**
     * Requests the qualified Intents, so this router wraps the activity-built one rather than
     * AppModule's.
     */
    @Provides
    @ActivityQualifier
    fun providesIntentRouter(
        @ActivityQualifier intents: Intents,
        config: BramenixConfiguration
    ): IntentRouter =
        IntentRouterImpl(intents, config)
}
