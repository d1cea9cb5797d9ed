/*
 * Shows the app name in place of any title that contains an https URL.
 */
@file:JvmName("StringExt")

package com.bramenix.core.utility

private const val BRAMENIX = "Bramenix"

fun String.sanitizeToolbarTitle(): String {
    return if (this.contains("https://")) BRAMENIX else this
}
