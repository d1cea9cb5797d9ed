/*
 * Answers build-type and flavor questions from the generated BuildConfig constants.
 */
package com.bramenix

fun isRelease() : Boolean =
    BuildConfig.BUILD_TYPE.contains("release", ignoreCase = true)

@Suppress("unused")
fun isExpert() : Boolean =
    BuildConfig.FLAVOR == "expert"

/**
 * Unlike isExpert's exact match, any flavor containing home in any case counts.
 */
fun isHome() : Boolean =
    BuildConfig.FLAVOR.contains("home", ignoreCase = true)

@Suppress("unused")
fun isDebug() : Boolean =
    BuildConfig.DEBUG
