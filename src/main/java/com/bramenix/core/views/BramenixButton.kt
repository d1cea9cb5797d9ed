/*
 * Button whose background passes through RemoteColorHelper, so a ColorDrawable in the primary or
 * primary-dark resource color takes the remote-config color. View already supplies the interface's
 * getContext and isInEditMode.
 */
package com.bramenix.core.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class BramenixButton : AppCompatButton, RemoteColorHelper {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setBackground(background: Drawable?) {
        // The helper changes the drawable in place, so it must run before AppCompatButton stores
        // the drawable.
        super<RemoteColorHelper>.setBackground(background)
        super<AppCompatButton>.setBackground(background)
    }
}
