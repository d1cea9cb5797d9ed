/*
 * Declares the activity-scoped Dagger subcomponent for FeedActivity, combining ActivityModule and
 * TurbolinksActivityModule bindings with the activity instance from its builder.
 */
package com.bramenix.expert.demo

import androidx.fragment.app.FragmentActivity
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import com.bramenix.core.turbolinks.TurbolinksActivityModule
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Component for FeedActivity
 */
@ActivityScope
@Subcomponent (modules = [ActivityModule::class, TurbolinksActivityModule::class])
interface FeedActivityComponent {
    // Lets fragment components be built as children of this one, so they can use its bindings.
    fun feedFragmentComponent(): FeedFragmentComponent.Builder
    fun inject(activity: FeedActivity)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
        fun build(): FeedActivityComponent
    }
}
