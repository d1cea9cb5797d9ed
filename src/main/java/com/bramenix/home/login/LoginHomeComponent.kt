/*
 * Dagger subcomponent that injects LoginHomeActivity. It is built with a FragmentActivity bound as
 * an instance, and Anvil merges into it the bindings contributed to LoginScope.
 */
package com.bramenix.home.login

import androidx.fragment.app.FragmentActivity
import anvil.module.com.bramenix.home.login.LoginHomeComponentAnvilModule
import com.squareup.anvil.annotations.MergeSubcomponent
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import com.bramenix.core.login.LoginModule
import com.bramenix.core.login.LoginScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
    modules = [
        ActivityModule::class,
        LoginModule::class,
        LoginHomeViewModel.Module::class,
        LoginHomeComponentAnvilModule::class
    ]
)
@ActivityScope
@MergeSubcomponent(scope = LoginScope::class,modules = [ActivityModule::class])
interface LoginHomeComponent
{
    @Subcomponent.Builder
    interface Builder
    {
        fun build(): LoginHomeComponent


        // The activity must be set before build(); Dagger's generated builder rejects a missing
        // bound instance.
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
    }


    fun inject(activity: LoginHomeActivity)
}
