/*
 * Dagger component for ExpertActivity, merged by Anvil with everything contributed to ExpertScope
 * plus the activity and Turbolinks modules. Parent-level objects come through the ExpertParent
 * dependency, while the builder binds the activity and its Turbolinks callbacks as instances;
 * ExpertActivity builds it and then calls inject.
 */
package com.bramenix.expert.main

import androidx.fragment.app.FragmentActivity

import com.squareup.anvil.annotations.MergeComponent
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import com.bramenix.core.api.BramenixTurbolinksCallbacks
import com.bramenix.core.turbolinks.TurbolinksActivityModule

import dagger.BindsInstance
import dagger.Component

@MergeComponent(
    scope = ExpertScope::class,
    dependencies = [ExpertParent::class],
    modules = [ActivityModule::class, TurbolinksActivityModule::class]
)
@ActivityScope
interface ExpertComponent {
    @Component.Builder
    interface Builder {
        /**
         * A component dependency rather than a bound instance, so only the methods ExpertParent
         * declares are visible to this graph.
         */
        fun parent(parent: ExpertParent): Builder

        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        @BindsInstance
        fun turbolinksCallbacks(callbacks: BramenixTurbolinksCallbacks): Builder

        fun build(): ExpertComponent
    }

    fun inject(activity: ExpertActivity)

}
