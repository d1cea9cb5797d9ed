/*
 * Dagger subcomponent in activity scope for the onboarding screen: its builder binds the activity
 * instance, and inject fills OnboardingActivity's @Inject fields.
 */
package com.bramenix.home.onboarding

import androidx.fragment.app.FragmentActivity

import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [ActivityModule::class])
@ActivityScope
interface OnboardingActivityComponent{
    
    @Subcomponent.Builder
    interface Builder{
        @BindsInstance fun activity(activity: FragmentActivity): Builder
        fun build(): OnboardingActivityComponent
    }
    
    
    fun inject(activity: OnboardingActivity)
}
