/*
 * Supplies the Relay of XMLHttpRequest events by delegating to
 * TurbolinksModule.INSTANCE.provideXMLHttpRequestRelay and rejecting a null result. With no
 * dependencies, the factory is one shared instance held in InstanceHolder.
 */
package com.bramenix.core.turbolinks;

import com.jakewharton.rxrelay3.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TurbolinksModule_ProvideXMLHttpRequestRelayFactory implements Factory<Relay<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>> {
  @Override
  public Relay<XMLHttpRequestsJavascriptInterface.XMLHttpRequest> get() {
    return provideXMLHttpRequestRelay();
  }

  public static TurbolinksModule_ProvideXMLHttpRequestRelayFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Relay<XMLHttpRequestsJavascriptInterface.XMLHttpRequest> provideXMLHttpRequestRelay() {
    // The module is called on every invocation. A publisher and its Observable subscribers only
    // see the same events if the binding is scoped or the module returns the same relay.
    return Preconditions.checkNotNull(TurbolinksModule.INSTANCE.provideXMLHttpRequestRelay(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final TurbolinksModule_ProvideXMLHttpRequestRelayFactory INSTANCE = new TurbolinksModule_ProvideXMLHttpRequestRelayFactory();
  }
}
