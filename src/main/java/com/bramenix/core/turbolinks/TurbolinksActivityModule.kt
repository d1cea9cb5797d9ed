/*
 * Supplies the Turbolinks view from the activity layout and the ScopedTurbolinks held by
 * TurbolinksLifecycle for injection.
 */
package com.bramenix.core.turbolinks

import androidx.fragment.app.FragmentActivity
import com.evberio.turbolinks.TurbolinksView
import com.bramenix.R
import dagger.Module
import dagger.Provides

@Module
object TurbolinksActivityModule {

    @Provides
    fun providesTurbolinksView(activity: FragmentActivity): TurbolinksView {
        // The lookup finds the view only after the activity's content view has been set.
        return activity.findViewById(R.id.turbolinks_view)
    }

    @Provides
    fun providesBramenixTurbolinks(turbolinksLifecycle: TurbolinksLifecycle): ScopedTurbolinks {
        return turbolinksLifecycle.turbolinks
    }
}
