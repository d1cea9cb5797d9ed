/*
 * Hands out the FirebaseCrashlytics object that CrashlyticsModule.INSTANCE provides, rejecting a
 * null result.
 */
package com.bramenix.core.utility;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CrashlyticsModule_ProvidesFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return providesFirebaseCrashlytics();
  }

  public static CrashlyticsModule_ProvidesFirebaseCrashlyticsFactory create() {
    // Returns one shared factory, and the holder class defers creating it until create() first
    // runs.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlytics providesFirebaseCrashlytics() {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(CrashlyticsModule.INSTANCE.providesFirebaseCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final CrashlyticsModule_ProvidesFirebaseCrashlyticsFactory INSTANCE = new CrashlyticsModule_ProvidesFirebaseCrashlyticsFactory();
  }
}
