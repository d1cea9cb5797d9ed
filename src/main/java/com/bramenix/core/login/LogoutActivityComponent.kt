/*
 * An activity-scoped Dagger subcomponent that injects LogoutActivity. Unlike the forgot-password
 * component it merges no Anvil contributions. Its builder needs both the activity and the
 * Turbolinks callbacks before build.
 */
package com.bramenix.core.login

import androidx.fragment.app.FragmentActivity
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
        TurbolinksActivityModule::class
    ]
)
interface LogoutActivityComponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        @BindsInstance
        fun bramenixCallbacks(callbacks: BramenixTurbolinksCallbacks): Builder

        fun build(): LogoutActivityComponent
    }

    fun inject(activity: LogoutActivity)
}
