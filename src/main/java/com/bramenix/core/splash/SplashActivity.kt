/*
 * Shows a full-screen splash tinted with the remote primary color, then asks the injected view
 * model whether a stored token still authenticates. The answer arrives on the main thread and
 * picks the route: a valid token opens any child intents passed in the launch intent, or else
 * home; a false result or an error goes to onboarding.
 */
package com.bramenix.core.splash

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import com.bramenix.R
import com.bramenix.core.ApplicationParent
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.LifecycleAware
import com.bramenix.core.RemoteConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import timber.log.Timber

class SplashActivity : BaseActivity<SplashActivityComponent, ApplicationParent>() {

    /**
     * Re-read from the current intent's extras on each access; null when the extra is absent.
     */
    private val launchChildrenIntents: ArrayList<Intent>?
        get() = intent.getParcelableArrayListExtra("arg_children_intents")

    @LifecycleAware
    @Inject
    internal lateinit var vm: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, so this order has to be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_splash)

        val layout = findViewById<RelativeLayout>(R.id.splash_layout)
        layout.setBackgroundColor(RemoteConfig.getPrimaryColor())

        // Results are moved to the main thread because both callbacks start activities.
        vm.attemptReAuthentication()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAuthResult, this::onAuthError)
            .attach()
    }

    override fun buildComponent(
        parent: ApplicationParent,
        savedInstanceState: Bundle?
    ): SplashActivityComponent {
        return parent.splashComponent()
            .activity(this)
            .build()
    }

    override fun inject(component: SplashActivityComponent) {
        component.inject(this)
    }

    override fun parent(): ApplicationParent {
        return ComponentHolder.requireComponent(ApplicationParent::class.java)
    }

    private fun onAuthResult(isAuthed: Boolean) {
        if (isAuthed) {
            Timber.d("Splash: Authenticated with an existing token.")
            // Child intents that resolve to no activity, or to another app's activity, are dropped
            // before launch.
            val childIntents = launchChildrenIntents?.filter(::resolvesToOwnActivity)
            Timber.d("Splash: Launch child activities: ${childIntents}")
            // A missing extra, or a list with every entry filtered out, falls back to the home
            // screen.
            if (childIntents == null || childIntents.isEmpty()) {
                navigation.launchHome()
            } else {
                // All remaining intents start together as one back stack, and the splash finishes
                // so Back does not return to it.
                startActivities(childIntents.toTypedArray())
                finish()
            }
        } else {
            Timber.d("Splash: Token invalid/not set. Launching login activity.")
            navigation.launchOnBoarding()
        }
    }

    private fun resolvesToOwnActivity(child: Intent): Boolean {
        // resolveActivity returns null when no activity can handle the intent, which counts as not
        // ours.
        val target = child.resolveActivity(packageManager) ?: return false
        return target.packageName == packageName
    }

    /**
     * Any failure is treated like an invalid token, so the user still reaches onboarding.
     */
    private fun onAuthError(ex: Throwable) {
        Timber.w(ex, "Splash: Error occurred trying to re-auth user.")
        navigation.launchOnBoarding()
    }

}
