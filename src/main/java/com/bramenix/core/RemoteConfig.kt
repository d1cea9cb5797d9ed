/*
 * Singleton reading the primary color from Firebase Remote Config with a built-in hex default, and
 * deriving a drawable and a darker shade from it. The init block, run on first access, sets a
 * one-hour minimum fetch interval, registers the default and starts an asynchronous
 * fetch-and-activate, so early reads may still return the default.
 */
package com.bramenix.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfig {

    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    private const val CONFIG_PRIMARY_COLOR = "primary_color"

    private const val DEFAULT_PRIMARY_COLOR = "03A678"

    private val configSettings = FirebaseRemoteConfigSettings.Builder()
        .setMinimumFetchIntervalInSeconds(3600)
        .build()

    init {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(mapOf(
            CONFIG_PRIMARY_COLOR to DEFAULT_PRIMARY_COLOR
        ))
        remoteConfig.fetchAndActivate()
    }

    fun getPrimaryColor(): Int {
        // Blank values fall back to the default, and the hex is accepted with or without a leading
        // '#'.
        val primaryColorHex = remoteConfig.getString(CONFIG_PRIMARY_COLOR).ifBlank { DEFAULT_PRIMARY_COLOR }
        return if(primaryColorHex.startsWith("#")) Color.parseColor(primaryColorHex) else Color.parseColor("#$primaryColorHex")
    }

    fun getPrimaryColorDrawable(): ColorDrawable {
        return ColorDrawable(getPrimaryColor())
    }

    fun getPrimaryColorDark(): Int {
        val hsvColor = FloatArray(3)
        Color.colorToHSV(getPrimaryColor(), hsvColor)
        // Scales HSV value to 80% while keeping hue and saturation, e.g. a value of 0.65 becomes
        // 0.52.
        hsvColor[2] *= 0.8f
        return Color.HSVToColor(hsvColor)
    }
}
