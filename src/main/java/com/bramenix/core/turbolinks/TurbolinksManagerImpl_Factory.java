/*
 * Builds TurbolinksManagerImpl from the Application and three web bridge objects:
 * BramenixJavaScriptInterface, XMLHttpRequestsJavascriptInterface and BramenixWebChromeClient.
 * Each get fetches all four from their providers and passes them to newInstance. Whether a manager
 * shares these collaborators with other consumers depends on the scope of each provider's binding.
 */
package com.bramenix.core.turbolinks;

import android.app.Application;

import com.bramenix.core.api.BramenixJavaScriptInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TurbolinksManagerImpl_Factory implements Factory<TurbolinksManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<BramenixJavaScriptInterface> bramenixJavaScriptInterfaceProvider;

  /**
   * Provides the interface object, not the request Relay. Any wiring between the two is decided
   * where those bindings are defined.
   */
  private final Provider<XMLHttpRequestsJavascriptInterface> xmlHttpRequestJavascriptInterfaceProvider;

  private final Provider<BramenixWebChromeClient> bramenixWebChromeClientProvider;

  public TurbolinksManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<BramenixJavaScriptInterface> bramenixJavaScriptInterfaceProvider,
      Provider<XMLHttpRequestsJavascriptInterface> xmlHttpRequestJavascriptInterfaceProvider,
      Provider<BramenixWebChromeClient> bramenixWebChromeClientProvider) {
    this.applicationProvider = applicationProvider;
    this.bramenixJavaScriptInterfaceProvider = bramenixJavaScriptInterfaceProvider;
    this.xmlHttpRequestJavascriptInterfaceProvider = xmlHttpRequestJavascriptInterfaceProvider;
    this.bramenixWebChromeClientProvider = bramenixWebChromeClientProvider;
  }

  @Override
  public TurbolinksManagerImpl get() {
    // Providers are queried in constructor-argument order, and a new manager is built on every
    // call.
    return newInstance(applicationProvider.get(), bramenixJavaScriptInterfaceProvider.get(), xmlHttpRequestJavascriptInterfaceProvider.get(), bramenixWebChromeClientProvider.get());
  }

  public static TurbolinksManagerImpl_Factory create(Provider<Application> applicationProvider,
      Provider<BramenixJavaScriptInterface> bramenixJavaScriptInterfaceProvider,
      Provider<XMLHttpRequestsJavascriptInterface> xmlHttpRequestJavascriptInterfaceProvider,
      Provider<BramenixWebChromeClient> bramenixWebChromeClientProvider) {
    return new TurbolinksManagerImpl_Factory(applicationProvider, bramenixJavaScriptInterfaceProvider, xmlHttpRequestJavascriptInterfaceProvider, bramenixWebChromeClientProvider);
  }

  /**
   * The order must match the TurbolinksManagerImpl constructor.
   */
  public static TurbolinksManagerImpl newInstance(Application application,
      BramenixJavaScriptInterface bramenixJavaScriptInterface,
      XMLHttpRequestsJavascriptInterface xmlHttpRequestJavascriptInterface,
      BramenixWebChromeClient bramenixWebChromeClient) {
    // The four parameter types are all different, so putting arguments in the wrong order fails to
    // compile instead of silently passing the wrong objects.
    return new TurbolinksManagerImpl(application, bramenixJavaScriptInterface, xmlHttpRequestJavascriptInterface, bramenixWebChromeClient);
  }
}
