/*
 * Watches the stream of web XHRs while the host activity is started and opens the logout intent
 * for every request that looks like a login page on the configured base URL. It registers itself
 * with the activity lifecycle when it is built, subscribes on each start and drops the
 * subscription on each stop, so no requests are watched while the activity is stopped.
 */
package com.bramenix.core.turbolinks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bramenix.core.configuration.BramenixConfiguration
import com.bramenix.core.navigation.Intents
import com.bramenix.core.turbolinks.XMLHttpRequestsJavascriptInterface.XMLHttpRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A lifecycle helper that observes web XHRs for login redirects to the configured base URL and
 * starts the logout intent when one is seen, while the activity is started.
 */
class LoginRedirectLifecycleHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val requests: Observable<XMLHttpRequest>,
    private val intents: Intents,
    private val config: BramenixConfiguration
) : DefaultLifecycleObserver {

    /**
     * Holds only the current start's subscription; cleared on stop.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        // Caching shares one base-URL lookup among all requests seen during this start.
        val baseUrl = config.getBaseUrl().cache()
        // A request passes only if its URL contains "login" and also starts with the base URL,
        // case-insensitively; a login URL on another host yields an empty Maybe and is skipped.
        requests.filter { it.url.contains("login") }
            .flatMapMaybe { request ->
                baseUrl.filter { base -> request.url.startsWith(base, ignoreCase = true) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activity.startActivity(intents.getLogoutIntent())
            }
            .also(disposables::add)
    }

    /**
     * clear rather than dispose keeps the container usable for the next onStart.
     */
    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * Constructing the helper is enough to attach it; no caller registers it separately.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

}
