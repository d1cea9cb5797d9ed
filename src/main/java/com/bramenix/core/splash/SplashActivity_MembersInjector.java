/*
 * Fills the injectable fields of a SplashActivity that already exists. Navigation and the intent
 * router are set through BaseActivity_MembersInjector's static setters, then vm is set directly.
 * The activity itself is never constructed here; the caller passes in an instance created
 * elsewhere.
 */
package com.bramenix.core.splash;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.LifecycleAware;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<SplashViewModel> vmProvider;

  public SplashActivity_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<SplashViewModel> vmProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.vmProvider = vmProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<SplashViewModel> vmProvider) {
    return new SplashActivity_MembersInjector(navigationProvider, intentRouterProvider, vmProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields inherited from the base activity are set before the subclass field vm. All three
    // providers are queried on every injectMembers call.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectVm(instance, vmProvider.get());
  }

  @LifecycleAware
  public static void injectVm(SplashActivity instance, SplashViewModel vm) {
    instance.vm = vm;
  }
}
