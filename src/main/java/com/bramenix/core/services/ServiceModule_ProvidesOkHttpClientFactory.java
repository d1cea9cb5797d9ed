/*
 * Supplies an OkHttpClient by passing the CookieJar from its provider to
 * ServiceModule.INSTANCE.providesOkHttpClient. A null client from the module is rejected.
 */
package com.bramenix.core.services;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public final class ServiceModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CookieJar> cookieJarProvider;

  public ServiceModule_ProvidesOkHttpClientFactory(Provider<CookieJar> cookieJarProvider) {
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cookie jar is fetched and the module is called on every get. Unless this binding is
    // scoped, each call may yield a separate client.
    return providesOkHttpClient(cookieJarProvider.get());
  }

  public static ServiceModule_ProvidesOkHttpClientFactory create(
      Provider<CookieJar> cookieJarProvider) {
    return new ServiceModule_ProvidesOkHttpClientFactory(cookieJarProvider);
  }

  public static OkHttpClient providesOkHttpClient(CookieJar cookieJar) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.providesOkHttpClient(cookieJar), "Cannot return null from a non-@Nullable @Provides method");
  }
}
