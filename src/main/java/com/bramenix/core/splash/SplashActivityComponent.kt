/*
 * Declares the activity-scoped Dagger subcomponent that injects the splash screen, built from the
 * application parent with the hosting activity bound in and using the shared activity module plus
 * the splash view model module.
 */
package com.bramenix.core.splash

import androidx.fragment.app.FragmentActivity
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(
    modules = [
        ActivityModule::class,
        SplashViewModel.Module::class
    ]
)
interface SplashActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): SplashActivityComponent

        /**
         * The activity must be supplied before build, so modules can inject it as a
         * FragmentActivity.
         */
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
    }

    fun inject(activity: SplashActivity)

}
