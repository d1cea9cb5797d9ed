/*
 * Applies the block's edits and commits them synchronously, returning whether the write succeeded.
 */
package com.bramenix.core.utility

import android.content.SharedPreferences

inline fun SharedPreferences.save(block: SharedPreferences.Editor.() -> Unit): Boolean {
    return edit().apply(block).commit()
}
