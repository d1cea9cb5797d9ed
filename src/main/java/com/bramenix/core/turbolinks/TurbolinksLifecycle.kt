/*
 * Mirrors an activity's lifecycle into a replaying state stream and rebinds the shared Turbolinks
 * session to that activity on each resume. The constructor registers the object as an observer,
 * and each lifecycle callback pushes the owner's current state into the relay. The lazily built
 * ScopedTurbolinks gets that stream, with consecutive repeats dropped, along with the manager's
 * session.
 */
package com.bramenix.core.turbolinks

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.evberio.turbolinks.TurbolinksView
import com.jakewharton.rxrelay3.BehaviorRelay
import com.bramenix.core.ActivityScope
import com.bramenix.core.api.BramenixTurbolinksCallbacks

import dagger.Lazy

import javax.inject.Inject

import timber.log.Timber

@ActivityScope
class TurbolinksLifecycle @Inject constructor(
  private val turbolinksManager: TurbolinksManager,
  private val view: Lazy<TurbolinksView>,
  private val activity: FragmentActivity,
  private val callbacks: BramenixTurbolinksCallbacks
) : DefaultLifecycleObserver {

  /**
   * Starts at INITIALIZED and, as a BehaviorRelay, hands the latest state to each new subscriber.
   */
  private val relay = BehaviorRelay.createDefault<Lifecycle.State>(Lifecycle.State.INITIALIZED)
  val turbolinks by lazy { ScopedTurbolinks(relay.distinctUntilChanged(), turbolinksManager.turbolinks) }

  init {
    Timber.v("Turbolinks: Bind Lifecycle")
    activity.lifecycle.addObserver(this)
  }

  override fun onCreate(owner: LifecycleOwner) {
    relay.accept(owner.lifecycle.currentState)
  }

  override fun onStart(owner: LifecycleOwner) {
    relay.accept(owner.lifecycle.currentState)
  }

  override fun onResume(owner: LifecycleOwner) {
    Timber.v("Turbolinks: Rebind to Activity")
    // Runs on every resume before RESUMED is published, so the session already points at this
    // activity's view and callbacks when subscribers see that state.
    turbolinksManager.bind(view.get(), activity, callbacks)
    relay.accept(owner.lifecycle.currentState)
  }

  override fun onPause(owner: LifecycleOwner) {
    relay.accept(owner.lifecycle.currentState)
  }

  override fun onStop(owner: LifecycleOwner) {
    relay.accept(owner.lifecycle.currentState)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    relay.accept(owner.lifecycle.currentState)
    activity.lifecycle.removeObserver(this)
  }
}
