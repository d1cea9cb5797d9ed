/*
 * Aliases for an activity graph: the graph's FragmentActivity also serves as Activity, and the
 * ActivityQualifier NavigationController resolves to AndroidNavigationController.
 */
package com.bramenix.core

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.bramenix.core.navigation.AndroidNavigationController
import com.bramenix.core.navigation.NavigationController
import dagger.Binds
import dagger.Module

@Module
interface ActivityBindings {
    @Binds
    fun bindsActivity(impl: FragmentActivity): Activity

    @Binds
    @ActivityQualifier
    fun bindsNavigationController(impl: AndroidNavigationController): NavigationController
}
