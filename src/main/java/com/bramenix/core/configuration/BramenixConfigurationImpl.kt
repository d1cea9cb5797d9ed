/*
 * Persists configuration as string key-value rows through the DAO, with every query subscribed on
 * the io scheduler. The base URL and the developer tap count each use one key. Reads fall back to
 * defaults when no row exists, and the developer unlock reads the stored count, increments it and
 * writes it back.
 */
package com.bramenix.core.configuration

import android.widget.Toast

import com.bramenix.core.BramenixApplication
import com.bramenix.core.configuration.BramenixConfiguration.BaseUrl
import com.bramenix.core.db.BramenixConfigurationDao
import com.bramenix.core.db.BramenixConfigurationEntity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BramenixConfigurationImpl @Inject constructor(
    private val application: BramenixApplication,
    private val dao: BramenixConfigurationDao
) : BramenixConfiguration {

    override fun reset(): Completable = dao.deleteAll()
        .subscribeOn(Schedulers.io())

    override fun getBaseUrl(): Single<String> = dao.getByKey(KEY_BASE_URL)
        .map { it.value }
        .defaultIfEmpty(BaseUrl.default().baseUrl)
        .subscribeOn(Schedulers.io())

    /**
     * Deferred so that URL normalisation and the insert are built only when the Completable is
     * subscribed.
     */
    override fun overrideBaseUrl(baseUrl: BaseUrl): Completable = Completable.defer {

        val baseUrl = baseUrl.baseUrl.let {
            if (!it.startsWith("http", true)) "https://$it" else it
        }

        dao.insert(BramenixConfigurationEntity(KEY_BASE_URL, baseUrl))

    }.subscribeOn(Schedulers.io())

    override fun developerUnlocked(): Single<Boolean> = dao.getByKey(KEY_DEVELOPER)
        .map { it.value.toInt() >= BramenixConfiguration.DEVELOPER_TAP_COUNT }
        .defaultIfEmpty(false)
        .subscribeOn(Schedulers.io())

    override fun unlockDeveloper(): Completable = dao.getByKey(KEY_DEVELOPER)
        .map { it.value.toInt() }
        .defaultIfEmpty(0)
        .flatMapCompletable { previousTapCount ->

            val tapCount = previousTapCount + 1

            // The Toast is posted to the main thread because this chain runs on io. It shows on
            // the fifth tap and on every tap after it; for example, a stored 4 becomes 5 and shows
            // it.
            AndroidSchedulers.mainThread().scheduleDirect {
                if (tapCount >= BramenixConfiguration.DEVELOPER_TAP_COUNT) {
                    Toast.makeText(application, "Developer Mode Unlocked", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            dao.insert(BramenixConfigurationEntity(KEY_DEVELOPER, tapCount.toString()))

        }
        .subscribeOn(Schedulers.io())

    companion object {
        private const val KEY_BASE_URL = "base_url"
        private const val KEY_DEVELOPER = "developer"
    }
}
