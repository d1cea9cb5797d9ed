/*
 * Supplies XMLHttpRequestsJavascriptInterface objects by reading a request relay from its provider
 * and handing it to the interface's constructor.
 */
package com.bramenix.core.turbolinks;

import com.jakewharton.rxrelay3.Relay;
import com.bramenix.core.turbolinks.XMLHttpRequestsJavascriptInterface.XMLHttpRequest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XMLHttpRequestsJavascriptInterface_Factory implements Factory<XMLHttpRequestsJavascriptInterface> {
  private final Provider<Relay<XMLHttpRequest>> requestRelayProvider;

  public XMLHttpRequestsJavascriptInterface_Factory(
      Provider<Relay<XMLHttpRequest>> requestRelayProvider) {
    this.requestRelayProvider = requestRelayProvider;
  }

  @Override
  public XMLHttpRequestsJavascriptInterface get() {
    // A new interface is built on every call, using whatever relay the provider yields at that
    // moment.
    return newInstance(requestRelayProvider.get());
  }

  public static XMLHttpRequestsJavascriptInterface_Factory create(
      Provider<Relay<XMLHttpRequest>> requestRelayProvider) {
    return new XMLHttpRequestsJavascriptInterface_Factory(requestRelayProvider);
  }

  /**
   * Static, so an interface can be built from a relay already in hand without creating a factory.
   */
  public static XMLHttpRequestsJavascriptInterface newInstance(
      Relay<XMLHttpRequest> requestRelay) {
    return new XMLHttpRequestsJavascriptInterface(requestRelay);
  }
}
