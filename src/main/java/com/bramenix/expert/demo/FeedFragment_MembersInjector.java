/*
 * Fills the dependency fields of a FeedFragment: navigation goes through the base fragment's
 * injector, and the demo repository, endpoints, intents and intent router are assigned directly by
 * the static inject methods. Each injectMembers call pulls fresh values from all five providers.
 */
package com.bramenix.expert.demo;

import com.bramenix.core.BaseFragment_MembersInjector;
import com.bramenix.core.api.Endpoints;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.Intents;
import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<DemoDataRepository> demoDataReposProvider;

  private final Provider<Endpoints> endpointsProvider;

  private final Provider<Intents> intentsProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  /**
   * Holds providers only; none is queried until injectMembers runs.
   */
  public FeedFragment_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<DemoDataRepository> demoDataReposProvider, Provider<Endpoints> endpointsProvider,
      Provider<Intents> intentsProvider, Provider<IntentRouter> intentRouterProvider) {
    this.navigationProvider = navigationProvider;
    this.demoDataReposProvider = demoDataReposProvider;
    this.endpointsProvider = endpointsProvider;
    this.intentsProvider = intentsProvider;
    this.intentRouterProvider = intentRouterProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<NavigationController> navigationProvider,
      Provider<DemoDataRepository> demoDataReposProvider, Provider<Endpoints> endpointsProvider,
      Provider<Intents> intentsProvider, Provider<IntentRouter> intentRouterProvider) {
    return new FeedFragment_MembersInjector(navigationProvider, demoDataReposProvider, endpointsProvider, intentsProvider, intentRouterProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // The base-class navigation field is set first, then the fragment's own fields, with one
    // provider get() for each.
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    injectDemoDataRepos(instance, demoDataReposProvider.get());
    injectEndpoints(instance, endpointsProvider.get());
    injectIntents(instance, intentsProvider.get());
    injectIntentRouter(instance, intentRouterProvider.get());
  }

  /**
   * Writes straight into the field, so demoDataRepos must be visible from this package; a null
   * argument is stored as is.
   */
  public static void injectDemoDataRepos(FeedFragment instance,
      DemoDataRepository demoDataRepos) {
    instance.demoDataRepos = demoDataRepos;
  }

  /**
   * Like the other static injectors, this replaces any earlier value without checking the new one.
   */
  public static void injectEndpoints(FeedFragment instance, Endpoints endpoints) {
    instance.endpoints = endpoints;
  }

  public static void injectIntents(FeedFragment instance, Intents intents) {
    instance.intents = intents;
  }

  public static void injectIntentRouter(FeedFragment instance, IntentRouter intentRouter) {
    instance.intentRouter = intentRouter;
  }
}
