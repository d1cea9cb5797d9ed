// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, FirebaseRemoteConfigSettings): the
// firebase-config artifacts are not served here and no config server is reachable, so values come
// from the defaults the app sets. Written from the app's caller (RemoteConfig.kt).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { minimumFetchIntervalInSeconds = seconds }
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfig private constructor() {
    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set
    private val defaults = ConcurrentHashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // The stored settings are never read here, unlike Firebase, where the minimum fetch
        // interval throttles fetches.
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** Replaces the defaults; values are kept as their string form. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        defaults.forEach { (k, v) -> this.defaults[k] = v.toString() }
        return Tasks.forResult(null)
    }

    /** No server to fetch from: completes with false (no new values activated). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Nothing is ever fetched, so this is the default for [key], or "" without one. */
    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseRemoteConfig>()

        /** One per FirebaseApp; throws like the real one when the default app is not initialised. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instances.getOrPut(FirebaseApp.getInstance().name) { FirebaseRemoteConfig() }
    }
}
