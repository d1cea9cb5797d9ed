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
 * Convenience extension to IntentRouter specific to Activity types.
 */
 fun <T: Activity> IntentRouter.fromLocation(location: String,
                                            activity: T,
                                            currentTitle: String? = null) {
    // Uses the activity's own runtime class as ctxClass, so internal links reopen the same kind of
    // screen.
    fromLocation(location, activity, activity.javaClass, currentTitle)
}
