/*
 * Dagger subcomponent scoped to one activity, built from the application component with the
 * activity bound as a FragmentActivity, used only to inject ImageViewerActivity.
 */
package com.bramenix.core.imageviewer

import androidx.fragment.app.FragmentActivity
import com.bramenix.core.ActivityModule
import com.bramenix.core.ActivityScope
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = arrayOf(ActivityModule::class))
@ActivityScope
interface ImageViewerActivityComponent {
    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun activity(activity: FragmentActivity) : Builder

        fun build() : ImageViewerActivityComponent
    }

    fun inject(activity: ImageViewerActivity)
}
