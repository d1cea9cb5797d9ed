/*
 * Supplies ScopedTurbolinks by passing a TurbolinksLifecycle to
 * TurbolinksActivityModule.INSTANCE.providesBramenixTurbolinks and rejecting a null result.
 */
package com.bramenix.core.turbolinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory implements Factory<ScopedTurbolinks> {
  private final Provider<TurbolinksLifecycle> turbolinksLifecycleProvider;

  public TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory(
      Provider<TurbolinksLifecycle> turbolinksLifecycleProvider) {
    this.turbolinksLifecycleProvider = turbolinksLifecycleProvider;
  }

  @Override
  public ScopedTurbolinks get() {
    // The lifecycle is resolved per get, so any sharing comes from the provider's scope.
    return providesBramenixTurbolinks(turbolinksLifecycleProvider.get());
  }

  public static TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory create(
      Provider<TurbolinksLifecycle> turbolinksLifecycleProvider) {
    return new TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory(turbolinksLifecycleProvider);
  }

  /**
   * Lets a caller that already holds a lifecycle obtain the ScopedTurbolinks directly. If the
   * module returns null, a NullPointerException with this message is thrown.
   */
  public static ScopedTurbolinks providesBramenixTurbolinks(TurbolinksLifecycle turbolinksLifecycle) {
    return Preconditions.checkNotNull(TurbolinksActivityModule.INSTANCE.providesBramenixTurbolinks(turbolinksLifecycle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
