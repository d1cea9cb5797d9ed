/*
 * Gives an implementing activity default toolbar setup and home-button handling, while the
 * activity supplies the action bar, view lookup and finish methods plus isRoot and onMenuToggle.
 * onCreate must run after a layout holding R.id.toolbar is set. isRoot decides both the icon shown
 * and what a home press does.
 */
package com.bramenix.core.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.bramenix.consumer.R

interface ToolbarActivity {

    /**
     * A getter, so findViewById runs again on every access.
     */
    val toolbarTitleView : TextView get() = findViewById(R.id.toolbar_title)

    fun onCreate(savedInstanceState: Bundle?) {
        // Skips setup when an action bar already exists, so repeated calls leave the first toolbar
        // in place.
        if (getCreated()) {
            return
        }
        setSupportActionBar(findViewById(R.id.toolbar))

        getSupportActionBar()?.apply {
            setDisplayHomeAsUpEnabled(true)
            if (isRoot()) {
                setHomeAsUpIndicator(com.bramenix.R.drawable.ic_menu_white_24dp)
            } else {
                setHomeAsUpIndicator(com.bramenix.R.drawable.ic_arrow_back_white_24dp)
            }
        }
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (isRoot()) {
                    onMenuToggle()
                } else {
                    finish()
                }
                true
            }
            else -> false
        }
    }

    fun onMenuToggle(override : Boolean? = null)

    // The action bar is only present once onCreate has already run
    private fun getCreated() : Boolean {
        return this.getSupportActionBar() != null
    }

    fun setSupportActionBar(toolbar: Toolbar?)

    fun getSupportActionBar(): ActionBar?

    fun <T : View?> findViewById(@IdRes id: Int): T

    fun isRoot(): Boolean

    fun finish()
}
