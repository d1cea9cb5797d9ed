/*
 * Shows a short toast from text or a string resource and returns the Toast, so callers can cancel
 * it.
 */
package com.bramenix.core.utility

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
fun Context.showToast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
