/*
 * Injects DeveloperActivity by reusing BaseActivity_MembersInjector's static setters for
 * navigation and intentRouter, then assigning vm through its own setter. Each injectMembers call
 * takes one value from each of the three providers in that order, so the base fields are already
 * set when the view model is fetched.
 */
package com.bramenix.core.developer;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.LifecycleAware;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's two fields, then the activity's own view model.
 */
public final class DeveloperActivity_MembersInjector implements MembersInjector<DeveloperActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<DeveloperViewModel> vmProvider;

  public DeveloperActivity_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<DeveloperViewModel> vmProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<DeveloperActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<DeveloperViewModel> vmProvider) {
    return new DeveloperActivity_MembersInjector(navigationProvider, intentRouterProvider, vmProvider);
  }

  @Override
  public void injectMembers(DeveloperActivity instance) {
    // The base injector's static setters are called directly, so no BaseActivity_MembersInjector
    // instance is needed.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectVm(instance, vmProvider.get());
  }

  @LifecycleAware
  public static void injectVm(DeveloperActivity instance, DeveloperViewModel vm) {
    // A plain field write, so vm cannot be private; re-injection overwrites it.
    instance.vm = vm;
  }
}
