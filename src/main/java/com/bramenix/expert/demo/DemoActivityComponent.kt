/*
 * Declares the activity-scoped Dagger subcomponent that injects DemoActivity, using ActivityModule
 * bindings plus the activity instance passed to its builder.
 */
package com.bramenix.expert.demo

import androidx.fragment.app.FragmentActivity
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivityModule::class])
interface DemoActivityComponent {
    fun inject(activity: DemoActivity)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): DemoActivityComponent
    }
}
