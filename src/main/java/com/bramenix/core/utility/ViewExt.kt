/*
 * Boolean view visibility, where false sets GONE and an INVISIBLE view reads as false.
 */
package com.bramenix.core.utility

import android.view.View

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * JvmName is needed because the property setter already compiles to setVisible with the same JVM
 * signature.
 */
@JvmName("setVisibleOrGone")
fun View.setVisible(visible: Boolean) {
    this.visible = visible
}
