/*
 * Contract for the holder of the shared Turbolinks session: it exposes the session, attaches it to
 * an activity's view and callbacks, discards it and closes modals.
 */
package com.bramenix.core.turbolinks

import android.app.Activity

import com.evberio.turbolinks.TurbolinksSession
import com.evberio.turbolinks.TurbolinksView
import com.bramenix.core.api.BramenixTurbolinksCallbacks

interface TurbolinksManager {
  val turbolinks: TurbolinksSession

  fun bind(view: TurbolinksView, activity: Activity, callbacks: BramenixTurbolinksCallbacks)
  fun reset()
  fun closeModal()
}
