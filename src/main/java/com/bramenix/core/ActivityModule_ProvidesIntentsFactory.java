/*
 * Hooks ActivityModule.providesIntents into the graph. create stores two providers, and get pulls
 * an activity and a link router from them and hands both to the static providesIntents. Callers
 * that already hold both values can call that static method directly.
 */
package com.bramenix.core;

import android.app.Activity;

import com.bramenix.core.navigation.Intents;
import com.bramenix.core.navigation.LinkRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-qualified Intents, built from the activity and a link router on every get().
 */
public final class ActivityModule_ProvidesIntentsFactory implements Factory<Intents> {
  private final Provider<? extends Activity> activityProvider;

  private final Provider<? extends LinkRouter> linkRouterProvider;

  public ActivityModule_ProvidesIntentsFactory(Provider<? extends Activity> activityProvider,
      Provider<? extends LinkRouter> linkRouterProvider) {
    this.activityProvider = activityProvider;
    this.linkRouterProvider = linkRouterProvider;
  }

  @Override
  public Intents get() {
    // The activity provider is called before the link router provider, and both are called anew on
    // each call.
    return providesIntents(activityProvider.get(), linkRouterProvider.get());
  }

  public static ActivityModule_ProvidesIntentsFactory create(
      Provider<? extends Activity> activityProvider,
      Provider<? extends LinkRouter> linkRouterProvider) {
    return new ActivityModule_ProvidesIntentsFactory(activityProvider, linkRouterProvider);
  }

  public static Intents providesIntents(Activity activity, LinkRouter linkRouter) {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNull(ActivityModule.INSTANCE.providesIntents(activity, linkRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
