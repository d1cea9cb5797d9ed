/*
 * Activity-scoped Dagger subcomponent that injects HomeActivity from ActivityModule and
 * TurbolinksActivityModule. Its builder binds the activity and a callbacks instance before build.
 */
package com.bramenix.home.main

import androidx.fragment.app.FragmentActivity
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.turbolinks.TurbolinksActivityModule
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivityModule::class, TurbolinksActivityModule::class])
interface HomeActivityComponent {
    fun inject(activity: HomeActivity)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        // HomeActivity passes itself here, so it is both the bound FragmentActivity and the
        // callbacks.
        @BindsInstance
        fun bramenixCallbacks(callbacks: BramenixTurbolinksCallbacks): Builder

        fun build(): HomeActivityComponent
    }
}
