/*
 * Builds a fragment transaction with a caller-supplied block, then commits it.
 */
package com.bramenix.core.utility

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

inline fun FragmentManager.inTransaction(
    addToBackStack: String? = null,
    block: FragmentTransaction.() -> Unit
) {
    beginTransaction().apply {
        // A back-stack entry is added only when a name is given.
        addToBackStack?.let { addToBackStack(it) }
        block()
    }.commit()
}
