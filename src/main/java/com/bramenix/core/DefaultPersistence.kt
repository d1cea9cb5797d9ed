/*
 * Stores the auth token, FCM token, a notification id counter and a walkthrough flag in a private
 * SharedPreferences file. Rx methods wrap the synchronous ones and run on the io scheduler only
 * when subscribed. Every write uses commit, so it reaches disk before the call returns.
 */
package com.bramenix.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.anvil.annotations.ContributesBinding
import com.bramenix.isExpert
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@ContributesBinding(
    boundType = Persistence::class,
    scope = SingletonScope::class
)
@Singleton
class DefaultPersistence @Inject constructor(
    private val context: Application
) : Persistence {

    /**
     * Remove after a couple of releases
     */
    @Deprecated("Remove after a couple of releases")
    private val expertPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(EXPERT_LOGIN_PREFS, Context.MODE_PRIVATE)
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    override fun setAuthToken(token: String?): Completable {
        val action = {
            if (token == null) {
                this.setFirebaseTokenSync(null)
            }
            this.setAuthTokenSync(token)
        }

        return Completable.fromAction(action)
            .subscribeOn(Schedulers.io())
    }

    override fun getAuthToken(): Maybe<String> {

        // A null token makes the Maybe complete empty rather than emit.
        return Maybe.fromCallable<String> { this.getAuthTokenSync() }
            .subscribeOn(Schedulers.io())
    }

    override fun getAuthTokenSync(): String? {
        return sharedPreferences.getString(AUTH_TOKEN_PREFS_NAME, null)
    }

    override fun setAuthTokenSync(authToken: String?) {
        // Putting null removes the key, so a later read returns the null default.
        sharedPreferences.edit(commit = true) {
            putString(AUTH_TOKEN_PREFS_NAME, authToken)
        }
    }

    override fun getFirebaseTokenSync(): String? {
        return sharedPreferences.getString(FCM_TOKEN_PREFS_NAME, null)
    }

    override fun setFirebaseTokenSync(token: String?) {
        sharedPreferences.edit(commit = true) {
            putString(FCM_TOKEN_PREFS_NAME, token)
        }
    }

    override fun getGenerateNotificationId(): Int {

        // Locking the prefs instance keeps concurrent callers in this process from reading the
        // same value and handing out duplicate ids.
        synchronized(sharedPreferences) {
            // On first use the missing value reads as 0, so the first id is 1.
            var id = sharedPreferences.getInt(NOTIFICATION_PREFS_NAME, 0) + 1

            // Wraps around before overflow. A stored 2147483646 yields Int.MAX_VALUE, which
            // becomes 0, so 0 is returned and stored, and the next call returns 1.
            if (id == Int.MAX_VALUE) id = 0

            sharedPreferences.edit(commit = true) {
                putInt(NOTIFICATION_PREFS_NAME, id)
            }
            return id
        }
    }

    @Suppress("DEPRECATION")
    companion object {
        private const val PREFS_NAME = "com.bramenix.preferences"
        private const val AUTH_TOKEN_PREFS_NAME = "auth_token"
        private const val FCM_TOKEN_PREFS_NAME = "fcm_token"
        private const val NOTIFICATION_PREFS_NAME = "notification_id"

        /**
         * Key read from both the legacy file and the current file.
         */
        private const val EXPERT_SEEN_PRE_LOGIN_ONBOARDING = "expert_has_seen_pre_login_onboarding"
        /**
         * Remove after a couple of releases
         */
        @Deprecated("Remove after a couple of releases")
        private const val EXPERT_LOGIN_PREFS = "expert_login_prefs"
    }

    override fun isSeenExpertWalkthrough(): Boolean {
        // When isExpert() is false, the walkthrough is always treated as seen.
        if (!isExpert()) return true
        // Checks the legacy file first and falls back to the current file.
        var hasSeenWalkthrough = expertPrefs.getBoolean(EXPERT_SEEN_PRE_LOGIN_ONBOARDING, false)
        if (!hasSeenWalkthrough) {
            hasSeenWalkthrough = sharedPreferences.getBoolean(EXPERT_SEEN_PRE_LOGIN_ONBOARDING,
                false)
        }
        // This both checks and marks. The first call with neither flag set stores true and returns
        // false, and later calls return true.
        if (!hasSeenWalkthrough) {
            sharedPreferences.edit(commit = true) { putBoolean(EXPERT_SEEN_PRE_LOGIN_ONBOARDING, true) }
        }
        return hasSeenWalkthrough
    }
}
