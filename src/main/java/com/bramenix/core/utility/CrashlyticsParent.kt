/*
 * Exposes FirebaseCrashlytics from the singleton graph so crashlyticsLog can fetch it through
 * ComponentHolder.
 */
package com.bramenix.core.utility

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.anvil.annotations.ContributesTo
import com.bramenix.core.SingletonScope

@ContributesTo(SingletonScope::class)
interface CrashlyticsParent {
    fun firebaseCrashlytics(): FirebaseCrashlytics
}
