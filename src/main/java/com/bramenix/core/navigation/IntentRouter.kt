package com.bramenix.core.navigation

import android.app.Activity

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Case-insensitive: matches any location containing "imgix.net" or a .png, .jpeg, .jpg or .webp
 * extension anywhere in it, query string included.
 */
val IMAGE_REGEX = Regex("(?>(?>imgix\\.net)|(?>\\.png|\\.jpeg|\\.jpg|\\.webp))", RegexOption.IGNORE_CASE)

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

/**
 * Convenience extension to IntentRouter specific to Activity types.
 */
 fun <T: Activity> IntentRouter.fromLocation(location: String,
                                            activity: T,
                                            currentTitle: String? = null) {
    // Uses the activity's own runtime class as ctxClass, so internal links reopen the same kind of
    // screen.
    fromLocation(location, activity, activity.javaClass, currentTitle)
}
