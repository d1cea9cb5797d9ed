package com.bramenix.core.navigation

import android.app.Activity

/**
 * A 'router' that takes a Bramenix link and launches the matching activity.
 */
interface IntentRouter {

    /**
     * ctxClass is the activity that internal links reopen in.
     */
    fun fromLocation(
        location: String,
        activity: Activity,
        ctxClass: Class<out Activity>,
        currentTitle: String? = null
    )
}
