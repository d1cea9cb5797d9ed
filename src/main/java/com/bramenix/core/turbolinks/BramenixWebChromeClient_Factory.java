/*
 * Creates BramenixWebChromeClient instances for Dagger by pulling an event relay and an Intents
 * object from two providers and passing them, in constructor order, through newInstance.
 */
package com.bramenix.core.turbolinks;

import com.jakewharton.rxrelay3.Relay;
import com.bramenix.core.navigation.Intents;
import com.bramenix.core.turbolinks.BramenixWebChromeClient.Events;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BramenixWebChromeClient_Factory implements Factory<BramenixWebChromeClient> {
  private final Provider<Relay<Events>> eventRelayProvider;

  private final Provider<Intents> intentsProvider;

  public BramenixWebChromeClient_Factory(Provider<Relay<Events>> eventRelayProvider,
      Provider<Intents> intentsProvider) {
    this.eventRelayProvider = eventRelayProvider;
    this.intentsProvider = intentsProvider;
  }

  @Override
  public BramenixWebChromeClient get() {
    // Each call queries both providers again and builds a new client, so nothing is cached here
    // and any reuse depends on what the providers return.
    return newInstance(eventRelayProvider.get(), intentsProvider.get());
  }

  /**
   * Only stores the providers; neither is queried until get() runs.
   */
  public static BramenixWebChromeClient_Factory create(Provider<Relay<Events>> eventRelayProvider,
      Provider<Intents> intentsProvider) {
    return new BramenixWebChromeClient_Factory(eventRelayProvider, intentsProvider);
  }

  /**
   * Argument order must match the BramenixWebChromeClient constructor: event relay first, then
   * intents.
   */
  public static BramenixWebChromeClient newInstance(Relay<Events> eventRelay, Intents intents) {
    return new BramenixWebChromeClient(eventRelay, intents);
  }
}
