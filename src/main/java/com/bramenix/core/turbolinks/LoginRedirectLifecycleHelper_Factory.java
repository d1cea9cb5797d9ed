/*
 * Builds LoginRedirectLifecycleHelper from the hosting FragmentActivity, a stream of
 * XMLHttpRequest events, Intents and BramenixConfiguration. All four are fetched from their
 * providers on every get and passed in constructor order. The activity provider is bound within an
 * activity-level graph, so each helper is tied to the activity it is built for.
 */
package com.bramenix.core.turbolinks;

import androidx.fragment.app.FragmentActivity;

import com.bramenix.core.configuration.BramenixConfiguration;
import com.bramenix.core.navigation.Intents;

import dagger.internal.Factory;

import io.reactivex.rxjava3.core.Observable;

import javax.inject.Provider;

public final class LoginRedirectLifecycleHelper_Factory
    implements Factory<LoginRedirectLifecycleHelper> {
  private final Provider<FragmentActivity> activityProvider;

  /**
   * Typed as an Observable rather than a Relay, so the helper can subscribe to request events but
   * cannot push them.
   */
  private final Provider<Observable<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>> requestsProvider;

  private final Provider<Intents> intentsProvider;

  private final Provider<BramenixConfiguration> configProvider;

  public LoginRedirectLifecycleHelper_Factory(Provider<FragmentActivity> activityProvider,
      Provider<Observable<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>> requestsProvider, Provider<Intents> intentsProvider,
      Provider<BramenixConfiguration> configProvider) {
    this.activityProvider = activityProvider;
    this.requestsProvider = requestsProvider;
    this.intentsProvider = intentsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LoginRedirectLifecycleHelper get() {
    // Providers are queried in constructor-argument order, and a new helper is made on each call.
    return newInstance(activityProvider.get(), requestsProvider.get(), intentsProvider.get(), configProvider.get());
  }

  public static LoginRedirectLifecycleHelper_Factory create(
      Provider<FragmentActivity> activityProvider,
      Provider<Observable<XMLHttpRequestsJavascriptInterface.XMLHttpRequest>> requestsProvider,
      Provider<Intents> intentsProvider,
      Provider<BramenixConfiguration> configProvider) {
    return new LoginRedirectLifecycleHelper_Factory(activityProvider, requestsProvider, intentsProvider, configProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the helper directly.
   */
  public static LoginRedirectLifecycleHelper newInstance(FragmentActivity activity,
      Observable<XMLHttpRequestsJavascriptInterface.XMLHttpRequest> requests, Intents intents, BramenixConfiguration config) {
    return new LoginRedirectLifecycleHelper(activity, requests, intents, config);
  }
}
