package com.bramenix.core.turbolinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ScopedTurbolinks by passing a TurbolinksLifecycle to the module method.
 */
public final class TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory implements Factory<ScopedTurbolinks> {
  private final Provider<TurbolinksLifecycle> managerProvider;

  public TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory(
      Provider<TurbolinksLifecycle> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public ScopedTurbolinks get() {
    // The manager is resolved per get, so any sharing comes from the provider's scope.
    return providesBramenixTurbolinks(managerProvider.get());
  }

  public static TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory create(
      Provider<TurbolinksLifecycle> managerProvider) {
    return new TurbolinksActivityModule_ProvidesBramenixTurbolinksFactory(managerProvider);
  }

  public static ScopedTurbolinks providesBramenixTurbolinks(TurbolinksLifecycle manager) {
    // The module must not return null. A null is rejected here with a clear message.
    return Preconditions.checkNotNull(TurbolinksActivityModule.INSTANCE.providesBramenixTurbolinks(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
