/*
 * A Timber tree that sends warnings, errors and asserts to Crashlytics. A plain message becomes a
 * breadcrumb log line. When a throwable is given, the exception is recorded and its message text
 * is not logged.
 */
package com.bramenix.core.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Verbose, debug and info priorities are filtered out here.
        return priority == Log.WARN || priority == Log.ERROR || priority == Log.ASSERT
    }

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (isLoggable(tag, priority)) {
            if (throwable == null) {
                FirebaseCrashlytics.getInstance().log(message)
            } else {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }
}
