/*
 * Supplies the Relay of BramenixWebChromeClient.Events by delegating to
 * TurbolinksModule.INSTANCE.providePhotoUploadEventRelay and rejecting a null result. The factory
 * has no dependencies and lives as a single instance in InstanceHolder.
 */
package com.bramenix.core.turbolinks;

import com.jakewharton.rxrelay3.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TurbolinksModule_ProvidePhotoUploadEventRelayFactory implements Factory<Relay<BramenixWebChromeClient.Events>> {
  @Override
  public Relay<BramenixWebChromeClient.Events> get() {
    return providePhotoUploadEventRelay();
  }

  public static TurbolinksModule_ProvidePhotoUploadEventRelayFactory create() {
    // The holder class loads on first access, so the factory is created lazily without locking.
    return InstanceHolder.INSTANCE;
  }

  public static Relay<BramenixWebChromeClient.Events> providePhotoUploadEventRelay() {
    // Each call runs the module method again. Sharing one relay between the web chrome client and
    // the fragment depends on the binding's scope or on the module returning the same object.
    return Preconditions.checkNotNull(TurbolinksModule.INSTANCE.providePhotoUploadEventRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final TurbolinksModule_ProvidePhotoUploadEventRelayFactory INSTANCE = new TurbolinksModule_ProvidePhotoUploadEventRelayFactory();
  }
}
