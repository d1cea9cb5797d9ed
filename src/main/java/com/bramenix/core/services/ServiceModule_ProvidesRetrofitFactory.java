/*
 * Supplies Retrofit by handing the configuration, a deferred OkHttpClient and Moshi to
 * ServiceModule.INSTANCE.providesRetrofit. The configuration and Moshi are resolved at once. The
 * HTTP client is wrapped so that the module decides when to build it.
 */
package com.bramenix.core.services;

import com.squareup.moshi.Moshi;
import com.bramenix.core.configuration.BramenixConfiguration;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<BramenixConfiguration> bramenixConfigurationProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ServiceModule_ProvidesRetrofitFactory(
      Provider<BramenixConfiguration> bramenixConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.bramenixConfigurationProvider = bramenixConfigurationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // DoubleCheck.lazy postpones okHttpClientProvider.get until the module first calls Lazy.get,
    // then returns that same client on later calls. A new Lazy is made on each get, so this
    // memoization covers only the one Retrofit being built.
    return providesRetrofit(bramenixConfigurationProvider.get(), DoubleCheck.lazy(okHttpClientProvider), moshiProvider.get());
  }

  public static ServiceModule_ProvidesRetrofitFactory create(
      Provider<BramenixConfiguration> bramenixConfigurationProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new ServiceModule_ProvidesRetrofitFactory(bramenixConfigurationProvider, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit providesRetrofit(BramenixConfiguration bramenixConfiguration,
      Lazy<OkHttpClient> okHttpClient, Moshi moshi) {
    // A null Retrofit from the module becomes a NullPointerException carrying this message instead
    // of being handed to dependents.
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.providesRetrofit(bramenixConfiguration, okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
