/*
 * Shows the forgot-password web page in Turbolinks and routes the page's navigation requests.
 * buildComponent, inject and parent are the hooks the base activity uses to create the
 * subcomponent and fill the injected fields, and onCreate reads those fields only after
 * super.onCreate. The activity binds itself as the Turbolinks callbacks, so visits proposed by the
 * page come back to visitProposedLocation.
 */
package com.bramenix.core.login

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

class ForgotPasswordActivity :
    BaseActivity<ForgotPasswordComponent, ForgotPasswordParent>(R.layout.activity_forgot_password),
    BramenixTurbolinksCallbacks {

    @Inject
    internal lateinit var endpoints: Endpoints

    @Inject
    override lateinit var turbolinks: ScopedTurbolinks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The top-right button just closes this screen.
        findViewById<View>(R.id.top_right_button).setOnClickListener {
            finish()
        }
        turbolinks.visit(endpoints.forgotUrl())
    }

    override fun buildComponent(
        parent: ForgotPasswordParent,
        savedInstanceState: Bundle?
    ): ForgotPasswordComponent {
        // The same activity instance is bound both as the FragmentActivity and as the callbacks,
        // so injected Turbolinks code calls back into this class.
        return parent.forgotPasswordComponent()
            .activity(this)
            .turbolinksCallbacks(this)
            .build()
    }

    override fun inject(component: ForgotPasswordComponent) {
        return component.inject(this)
    }

    override fun parent(): ForgotPasswordParent {
        return ComponentHolder.requireComponent(ForgotPasswordParent::class.java)
    }

    /**
     * Advance opens the location through intentRouter, passing this class and toolbarTitle.
     * Replace reloads in place with visitReplace. Restore closes the activity.
     */
    override fun visitProposedLocation(location: String, action: BramenixTurbolinksCallbacks.Action) {
        Timber.i("ForgotPassword: Visit: $location,$action")
        when (action) {
            is BramenixTurbolinksCallbacks.Action.Advance ->
                intentRouter.fromLocation(location, this, javaClass, toolbarTitle)
            is BramenixTurbolinksCallbacks.Action.Replace ->
                turbolinks.visitReplace(location)
            is BramenixTurbolinksCallbacks.Action.Restore ->
                finish()
        }
    }

    /**
     * Left empty, so the page title changes nothing on this screen.
     */
    override fun onScreenLoaded(webViewTitle: String?) {
    }
}
