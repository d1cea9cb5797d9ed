/*
 * Hosts the home sign-up flow inside a scoped Turbolinks web view. The lateinit fields must be set
 * by inject before onCreate runs, or the first visit fails. onCreate loads the sign-up URL. Each
 * link the page proposes then comes back through visitProposedLocation, which closes the screen,
 * routes it elsewhere or swaps it in place.
 */
package com.bramenix.home.signup

import android.location.Address
import android.os.Bundle
import android.view.View
import com.bramenix.R
import com.bramenix.core.BaseActivity
import com.bramenix.core.ComponentHolder
import com.bramenix.core.api.Endpoints
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.turbolinks.ScopedTurbolinks
import javax.inject.Inject
import timber.log.Timber

class SignUpActivity : BaseActivity<SignUpComponent, SignUpParent>(R.layout.activity_signup_home), BramenixTurbolinksCallbacks
{
    @Inject
    override lateinit var turbolinks: ScopedTurbolinks

    @Inject
    internal lateinit var endpoints: Endpoints

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The top-right button only closes the activity and makes no page visit.
        findViewById<View>(R.id.top_right_button).setOnClickListener({ finish() })

        turbolinks.visit(endpoints.homeSignUpUrl())
    }

    override fun buildComponent(parent: SignUpParent, savedInstanceState: Bundle?): SignUpComponent
    {
        // This activity is bound both as the FragmentActivity and as the callbacks, so the
        // Turbolinks module reports page events back here.
        return parent.signUpComponent()
            .activity(this)
            .turbolinksCallbacks(this)
            .build()
    }

    override fun inject(component: SignUpComponent)
    {
        component.inject(this)
    }

    override fun parent(): SignUpParent
    {
        return ComponentHolder.requireComponent(SignUpParent::class.java)
    }

    override fun visitProposedLocation(location: String, action: BramenixTurbolinksCallbacks.Action)
    {
        Timber.i("SignUp: Visit: $location,$action")
        // Advance leaves navigation to intentRouter, passing this activity's class and toolbar
        // title. Replace keeps the user on this screen.
        when(action)
        {
            is BramenixTurbolinksCallbacks.Action.Restore -> finish()
            is BramenixTurbolinksCallbacks.Action.Advance -> intentRouter.fromLocation(location, this, this.javaClass, toolbarTitle)
            is BramenixTurbolinksCallbacks.Action.Replace -> turbolinks.visitReplace(location)
        }
    }

    // Nothing happens when a page finishes loading, and the web title is ignored.
    override fun onScreenLoaded(webViewTitle: String?)
    {
    }

}
