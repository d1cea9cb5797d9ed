/*
 * An activity-scoped Dagger subcomponent for the forgot-password screen; its inject fills
 * ForgotPasswordActivity's fields. The Anvil MergeSubcomponent annotation also pulls in bindings
 * contributed to SignUpScope. The generated Anvil module is listed among the plain Subcomponent
 * modules as well.
 */
package com.bramenix.core.login

import androidx.fragment.app.FragmentActivity
import anvil.module.com.bramenix.core.login.ForgotPasswordComponentAnvilModule
import com.squareup.anvil.annotations.MergeSubcomponent
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.turbolinks.TurbolinksActivityModule
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(
        modules = [
            ActivityModule::class,
            TurbolinksActivityModule::class,
            ForgotPasswordComponentAnvilModule::class
        ]
)
@MergeSubcomponent(
        scope = SignUpScope::class,
        modules = [
            ActivityModule::class,
            TurbolinksActivityModule::class
        ]
)
interface ForgotPasswordComponent {
    /**
     * Dagger's generated build throws if either bound instance was not set, so callers must call
     * both setters first.
     */
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        @BindsInstance
        fun turbolinksCallbacks(callbacks: BramenixTurbolinksCallbacks): Builder

        fun build(): ForgotPasswordComponent
    }

    fun inject(activity: ForgotPasswordActivity)
}
