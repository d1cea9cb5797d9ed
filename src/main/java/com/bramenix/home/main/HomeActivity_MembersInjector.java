/*
 * Fills the injectable fields of a HomeActivity from five Dagger providers. The constructor or
 * create only keeps the providers. injectMembers then takes one value from each, setting the
 * navigation and intent-router fields through BaseActivity_MembersInjector before the link router,
 * the scoped Turbolinks object and the login-redirect helper. The three static setters assign one
 * field each and can be used without a provider.
 */
package com.bramenix.home.main;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.LinkRouter;
import com.bramenix.core.navigation.NavigationController;
import com.bramenix.core.turbolinks.LoginRedirectLifecycleHelper;
import com.bramenix.core.turbolinks.ScopedTurbolinks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<LinkRouter> linkRouterProvider;

  private final Provider<ScopedTurbolinks> turbolinksProvider;

  private final Provider<LoginRedirectLifecycleHelper> redirectHelperProvider;

  /**
   * Holds providers rather than values, so nothing is resolved until an activity is injected.
   */
  public HomeActivity_MembersInjector(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<LinkRouter> linkRouterProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<LoginRedirectLifecycleHelper> redirectHelperProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.linkRouterProvider = linkRouterProvider;
    this.turbolinksProvider = turbolinksProvider;
    this.redirectHelperProvider = redirectHelperProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<LinkRouter> linkRouterProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<LoginRedirectLifecycleHelper> redirectHelperProvider) {
    return new HomeActivity_MembersInjector(navigationProvider, intentRouterProvider, linkRouterProvider, turbolinksProvider, redirectHelperProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Fields from the base activity are written first, then HomeActivity's own. Every field is
    // overwritten if injectMembers runs again on the same instance.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectLinkRouter(instance, linkRouterProvider.get());
    injectTurbolinks(instance, turbolinksProvider.get());
    injectRedirectHelper(instance, redirectHelperProvider.get());
  }

  /**
   * Plain field writes, so the linkRouter, turbolinks and redirectHelper fields must stay visible
   * to this package.
   */
  public static void injectLinkRouter(HomeActivity instance, LinkRouter linkRouter) {
    instance.linkRouter = linkRouter;
  }

  public static void injectTurbolinks(HomeActivity instance, ScopedTurbolinks turbolinks) {
    instance.turbolinks = turbolinks;
  }

  /**
   * Stores the helper as given, and nothing else is done with it here.
   */
  public static void injectRedirectHelper(HomeActivity instance,
      LoginRedirectLifecycleHelper redirectHelper) {
    instance.redirectHelper = redirectHelper;
  }
}
