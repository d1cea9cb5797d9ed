/*
 * Writes a message to Crashlytics and mirrors it as a Timber warning, but only when the component
 * graph supplies Crashlytics.
 */
package com.bramenix.core.utility

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bramenix.core.ComponentHolder
import timber.log.Timber

fun crashlyticsLog(msg: String) {
    val crashlytics: FirebaseCrashlytics? = ComponentHolder.component<CrashlyticsParent>()?.firebaseCrashlytics()
    // With no registered component the message is dropped and not logged anywhere.
    if (crashlytics != null) {
        Timber.w("CrashlyticsLog: [$msg]")
        crashlytics.log(msg)
    }
}
