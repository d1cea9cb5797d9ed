// Stand-in for Anko's View.find (org.jetbrains.anko.find): not served by any registry here;
// written from the app's callers (FeedFragment).
package org.jetbrains.anko

import android.view.View

/** The descendant view with [id]; fails if there is none. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : View> View.find(id: Int): T = findViewById<View>(id) as T
