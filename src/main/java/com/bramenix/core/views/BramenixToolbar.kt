package com.bramenix.core.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.bramenix.R

class BramenixToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.toolbarStyle) :
        Toolbar(context, attrs, defStyleAttr), RemoteColorHelper {
    /**
     * Same order as in BramenixButton: recolor the drawable first, then hand it to Toolbar.
     */
    override fun setBackground(background: Drawable?) {
        super<RemoteColorHelper>.setBackground(background)
        super<Toolbar>.setBackground(background)
    }
}
