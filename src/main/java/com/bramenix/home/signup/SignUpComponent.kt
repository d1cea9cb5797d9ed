/*
 * Defines the activity-scoped Dagger subcomponent for sign-up. Anvil merges into it the bindings
 * contributed to SignUpScope, plus the activity and Turbolinks modules. Its builder binds the
 * activity and the callbacks as instances, so both must be given before build.
 */
package com.bramenix.home.signup

import androidx.fragment.app.FragmentActivity
import com.squareup.anvil.annotations.MergeSubcomponent
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.turbolinks.TurbolinksActivityModule
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@MergeSubcomponent(
        scope = SignUpScope::class,
        modules = [ActivityModule::class, TurbolinksActivityModule::class]
)
interface SignUpComponent
{
    fun inject(activity: SignUpActivity)

    @Subcomponent.Builder
    interface Builder
    {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        @BindsInstance
        fun turbolinksCallbacks(callbacks: BramenixTurbolinksCallbacks): Builder

        fun build(): SignUpComponent
    }
}
