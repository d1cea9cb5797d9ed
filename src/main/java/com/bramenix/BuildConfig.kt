package com.bramenix

/**
 * Substring match, so any build type whose name contains "release" in any case counts.
 */
val isRelease : Boolean
get() = BuildConfig.BUILD_TYPE.contains("release", ignoreCase = true)

@Suppress("unused")
val isExpert : Boolean
get() = BuildConfig.FLAVOR == "expert"

val isHome : Boolean
get() = BuildConfig.FLAVOR.contains("home", ignoreCase = true)

@Suppress("unused")
val isDebug : Boolean
get() = BuildConfig.DEBUG
