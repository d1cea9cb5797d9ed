/*
 * Configures the support action bar of the activity that hosts the wrapped fragment. setupToolbar
 * installs the toolbar first, and setToolbarHomeAsUpEnabled then adjusts that bar. Each call on
 * the bar is skipped when supportActionBar is null.
 */
package com.bramenix.expert.demo

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import com.bramenix.R

class ToolbarFragment(private val fragment: Fragment) : DefaultLifecycleObserver {

    fun setupToolbar(activity: Activity, toolbar: Toolbar) {

        if (activity !is AppCompatActivity) {
            throw AssertionError("Activity $activity is not an instance of AppCompatActivity")
        }
        activity.setSupportActionBar(toolbar)
    }

    fun setToolbarHomeAsUpEnabled(shouldDisplayUpIndicator: Boolean) {

        // Throws if the fragment is detached, and the cast fails if the host isn't an
        // AppCompatActivity.
        val activity = fragment.requireActivity() as AppCompatActivity

        if (shouldDisplayUpIndicator) {
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        } else {
            activity.supportActionBar?.setIcon(R.drawable.ic_menu_white_24dp)
            activity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        fragment.setHasOptionsMenu(true)
    }
}
