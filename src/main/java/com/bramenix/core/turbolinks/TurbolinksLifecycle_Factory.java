/*
 * Builds TurbolinksLifecycle from the TurbolinksManager, the TurbolinksView, the hosting activity
 * and BramenixTurbolinksCallbacks. Three of these are resolved at once. The view is passed as a
 * Lazy, so the lifecycle object can exist before any view is built.
 */
package com.bramenix.core.turbolinks;

import androidx.fragment.app.FragmentActivity;

import com.evberio.turbolinks.TurbolinksView;
import com.bramenix.core.api.BramenixTurbolinksCallbacks;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TurbolinksLifecycle_Factory implements Factory<TurbolinksLifecycle> {
  private final Provider<TurbolinksManager> turbolinksManagerProvider;

  private final Provider<TurbolinksView> viewProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<BramenixTurbolinksCallbacks> callbacksProvider;

  public TurbolinksLifecycle_Factory(Provider<TurbolinksManager> turbolinksManagerProvider,
      Provider<TurbolinksView> viewProvider, Provider<FragmentActivity> activityProvider,
      Provider<BramenixTurbolinksCallbacks> callbacksProvider) {
    this.turbolinksManagerProvider = turbolinksManagerProvider;
    this.viewProvider = viewProvider;
    this.activityProvider = activityProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public TurbolinksLifecycle get() {
    // DoubleCheck.lazy defers viewProvider.get until the lifecycle first calls Lazy.get, then
    // reuses that one view. Each get creates a fresh Lazy, so the view is memoized per lifecycle
    // instance only.
    return newInstance(turbolinksManagerProvider.get(), DoubleCheck.lazy(viewProvider), activityProvider.get(), callbacksProvider.get());
  }

  public static TurbolinksLifecycle_Factory create(
      Provider<TurbolinksManager> turbolinksManagerProvider,
      Provider<TurbolinksView> viewProvider, Provider<FragmentActivity> activityProvider,
      Provider<BramenixTurbolinksCallbacks> callbacksProvider) {
    return new TurbolinksLifecycle_Factory(turbolinksManagerProvider, viewProvider, activityProvider, callbacksProvider);
  }

  public static TurbolinksLifecycle newInstance(TurbolinksManager turbolinksManager,
      Lazy<TurbolinksView> view, FragmentActivity activity, BramenixTurbolinksCallbacks callbacks) {
    // Lets a caller that already holds the four dependencies, including a Lazy view, build the
    // lifecycle directly.
    return new TurbolinksLifecycle(turbolinksManager, view, activity, callbacks);
  }
}
