/*
 * An activity-scoped Dagger subcomponent that injects DeveloperActivity from ActivityModule and
 * DeveloperViewModel.Module. Its builder needs the activity before build().
 */
package com.bramenix.core.developer

import androidx.fragment.app.FragmentActivity
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(
  modules = [
    ActivityModule::class,
    DeveloperViewModel.Module::class,
  ],
)
@ActivityScope
interface DeveloperComponent {
  fun inject(
    activity: DeveloperActivity,
  )

  @Subcomponent.Builder
  interface Builder {
    // Binds the caller as a FragmentActivity, so bindings in either module can depend on it.
    @BindsInstance
    fun activity(
      activity: FragmentActivity,
    ): Builder

    fun build(): DeveloperComponent
  }
}
