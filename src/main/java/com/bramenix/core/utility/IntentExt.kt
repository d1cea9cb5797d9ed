/*
 * Starts an activity with the receiver intent and returns the given caller, so calls can be
 * chained.
 */
package com.bramenix.core.utility

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Intent.start(activity: Activity): Activity {
    activity.startActivity(this)
    return activity
}

fun Intent.start(context: Context): Context {
    context.startActivity(this)
    return context
}
