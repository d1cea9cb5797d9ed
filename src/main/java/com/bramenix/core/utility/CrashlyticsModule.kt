/*
 * Adds the FirebaseCrashlytics instance to the singleton-scoped graph, where CrashlyticsParent
 * exposes it to crashlyticsLog.
 */
package com.bramenix.core.utility

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(SingletonScope::class)
object CrashlyticsModule {

    /**
     * The provider has no scope annotation, so getInstance runs on each request.
     */
    @Provides
    fun providesFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
