/*
 * Fills three package-visible fields of an existing PhotoUploadFragment: Intents, a Relay of
 * BramenixWebChromeClient.Events, and the TurbolinksManager. injectMembers pulls one value from
 * each provider and calls the matching static setter. The setters are public and static, so
 * callers that already hold a value can set a single field.
 */
package com.bramenix.core.turbolinks;

import com.jakewharton.rxrelay3.Relay;
import com.bramenix.core.navigation.Intents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoUploadFragment_MembersInjector implements MembersInjector<PhotoUploadFragment> {
  private final Provider<Intents> intentsProvider;

  /**
   * A Relay is both a consumer and an observable, so the fragment can publish photo events as well
   * as observe them. Sharing these events with other components requires the relay binding to
   * return the same relay instance to each of them.
   */
  private final Provider<Relay<BramenixWebChromeClient.Events>> photoEventsRelayProvider;

  private final Provider<TurbolinksManager> turbolinksManagerProvider;

  public PhotoUploadFragment_MembersInjector(Provider<Intents> intentsProvider,
      Provider<Relay<BramenixWebChromeClient.Events>> photoEventsRelayProvider,
      Provider<TurbolinksManager> turbolinksManagerProvider) {
    this.intentsProvider = intentsProvider;
    this.photoEventsRelayProvider = photoEventsRelayProvider;
    this.turbolinksManagerProvider = turbolinksManagerProvider;
  }

  public static MembersInjector<PhotoUploadFragment> create(Provider<Intents> intentsProvider,
      Provider<Relay<BramenixWebChromeClient.Events>> photoEventsRelayProvider,
      Provider<TurbolinksManager> turbolinksManagerProvider) {
    return new PhotoUploadFragment_MembersInjector(intentsProvider, photoEventsRelayProvider, turbolinksManagerProvider);
  }

  @Override
  public void injectMembers(PhotoUploadFragment instance) {
    // Setters run in field-declaration order. Each injectMembers call asks all three providers
    // again.
    injectIntents(instance, intentsProvider.get());
    injectPhotoEventsRelay(instance, photoEventsRelayProvider.get());
    injectTurbolinksManager(instance, turbolinksManagerProvider.get());
  }

  public static void injectIntents(PhotoUploadFragment instance, Intents intents) {
    // Direct field write, so intents must not be private.
    instance.intents = intents;
  }

  public static void injectPhotoEventsRelay(PhotoUploadFragment instance,
      Relay<BramenixWebChromeClient.Events> photoEventsRelay) {
    // Stores the relay without subscribing. Subscriptions are the fragment's responsibility.
    instance.photoEventsRelay = photoEventsRelay;
  }

  public static void injectTurbolinksManager(PhotoUploadFragment instance,
      TurbolinksManager turbolinksManager) {
    instance.turbolinksManager = turbolinksManager;
  }
}
