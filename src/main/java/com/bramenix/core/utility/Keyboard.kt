/*
 * Hides the soft keyboard, using the token of the focused view's window.
 */
package com.bramenix.core.utility

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(
        (currentFocus ?: View(this)).windowToken,
        0
    )
}
