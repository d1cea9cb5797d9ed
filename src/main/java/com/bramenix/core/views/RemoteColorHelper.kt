/*
 * Changes a background ColorDrawable that matches the app's primary or primary-dark color resource
 * to the matching RemoteConfig color. Implementing views must call this before their own
 * setBackground.
 */
package com.bramenix.core.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bramenix.R
import com.bramenix.core.RemoteConfig

interface RemoteColorHelper {

    fun getContext(): Context
    fun isInEditMode(): Boolean

    fun setBackground(background: Drawable?) {
        // Layout-editor previews and non-color drawables pass through unchanged.
        if (background is ColorDrawable && !isInEditMode()) {
            // Both matches are computed before any change, so setting the remote primary color
            // cannot also trigger the dark check. If both resources share one color, the dark
            // value is applied last and wins.
            val matchesPrimaryColor = background.color == ContextCompat.getColor(getContext(), R.color.colorPrimary)
            val matchesPrimaryColorDark = background.color == ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)
            if (matchesPrimaryColor) {
                background.color = RemoteConfig.getPrimaryColor()
            }
            if (matchesPrimaryColorDark) {
                background.color = RemoteConfig.getPrimaryColorDark()
            }
        }
    }
}
