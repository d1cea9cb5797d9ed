/*
 * Builds AndroidNavigationController instances for the Dagger graph from three providers: the
 * application, the hosting FragmentActivity and the Intents helper. get() pulls one value from
 * each provider at call time and hands them to newInstance, which calls the constructor in a fixed
 * argument order. create only wraps the providers and resolves none of them.
 */
package com.bramenix.core.navigation;

import androidx.fragment.app.FragmentActivity;

import com.bramenix.core.BramenixApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidNavigationController_Factory implements Factory<AndroidNavigationController> {
  private final Provider<BramenixApplication> applicationProvider;

  private final Provider<FragmentActivity> activityProvider;

  private final Provider<Intents> intentsProvider;

  public AndroidNavigationController_Factory(Provider<BramenixApplication> applicationProvider,
      Provider<FragmentActivity> activityProvider, Provider<Intents> intentsProvider) {
    this.applicationProvider = applicationProvider;
    this.activityProvider = activityProvider;
    this.intentsProvider = intentsProvider;
  }

  @Override
  public AndroidNavigationController get() {
    // Each call asks every provider again, so whether the result shares dependencies with earlier
    // calls depends on how those providers are scoped.
    return newInstance(applicationProvider.get(), activityProvider.get(), intentsProvider.get());
  }

  public static AndroidNavigationController_Factory create(
      Provider<BramenixApplication> applicationProvider, Provider<FragmentActivity> activityProvider,
      Provider<Intents> intentsProvider) {
    return new AndroidNavigationController_Factory(applicationProvider, activityProvider, intentsProvider);
  }

  public static AndroidNavigationController newInstance(BramenixApplication application,
      FragmentActivity activity, Intents intents) {
    return new AndroidNavigationController(application, activity, intents);
  }
}
