/*
 * Logout screen whose Dagger component comes from the application-level parent. onCreate visits
 * the logout link. Every Turbolinks callback that visit can produce (loaded, proposed location or
 * error) ends in signOut, and a flag limits signOut to one run. The local steps happen in a fixed
 * order: the token is cleared first, and only after that write completes are cookies, the
 * Turbolinks session and navigation handled on the main thread.
 */
package com.bramenix.core.login

import android.os.Bundle
import android.webkit.CookieManager
import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.Persistence
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.navigation.LinkRouter
import com.bramenix.core.turbolinks.ScopedTurbolinks
import com.bramenix.core.turbolinks.TurbolinksManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Ends the web session by visiting the logout page, then clears the stored token, the cookies and
 * the shared Turbolinks session, and starts the app again from the splash screen.
 */
class LogoutActivity :
    BaseActivity<LogoutActivityComponent, ApplicationParent>(R.layout.activity_logout),
    BramenixTurbolinksCallbacks {

    @Inject
    lateinit var persistence: Persistence

    @Inject
    override lateinit var turbolinks: ScopedTurbolinks

    @Inject
    lateinit var turbolinksManager: TurbolinksManager

    @Inject
    lateinit var linkRouter: LinkRouter

    /**
     * Set on the first signOut call and never reset. A redirect followed by an error, for example,
     * therefore clears storage and relaunches only once for this activity instance.
     */
    private var signingOut = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The visit reads the lateinit turbolinks and linkRouter fields, so injection must already
        // have run. An unset lateinit throws UninitializedPropertyAccessException.
        turbolinks.visit(linkRouter.logout())
    }

    override fun buildComponent(
        parent: ApplicationParent,
        savedInstanceState: Bundle?
    ): LogoutActivityComponent {
        // Binds this activity as the Bramenix callbacks, so objects in the component that take
        // that binding report to the overrides below.
        return parent.logoutComponent()
            .activity(this)
            .bramenixCallbacks(this)
            .build()
    }

    override fun inject(component: LogoutActivityComponent) {
        component.inject(this)
    }

    override fun parent(): ApplicationParent {
        return ComponentHolder.requireComponent(ApplicationParent::class.java)
    }

    // Whatever the logout page answers (loaded, redirect or failure), the app signs out locally.
    override fun onScreenLoaded(webViewTitle: String?) = signOut()

    override fun visitProposedLocation(location: String, action: BramenixTurbolinksCallbacks.Action) =
        signOut()

    override fun onError(errorCode: Int?, statusCode: Int?) {
        Timber.w("Logout: page failed, errorCode:[$errorCode], statusCode:[$statusCode]")
        signOut()
    }

    private fun signOut() {
        if (signingOut) return
        signingOut = true
        // Passing null clears the stored token. The block below is only a completion handler, so
        // it runs only after that write has finished.
        persistence.setAuthToken(null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                CookieManager.getInstance().removeAllCookies(null)
                turbolinksManager.reset()
                // As LogoutActivityTest checks, this starts the splash screen with
                // FLAG_ACTIVITY_CLEAR_TASK set and finishes the logout screen.
                navigation.relaunch()
            }
            .attach()
    }
}
