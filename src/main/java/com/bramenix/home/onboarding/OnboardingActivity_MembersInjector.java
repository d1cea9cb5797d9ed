/*
 * Fills the three injectable fields of an OnboardingActivity from Dagger providers. injectMembers
 * sets the navigation and intent-router fields through BaseActivity_MembersInjector, then the
 * persistence field through injectPersistence.
 */
package com.bramenix.home.onboarding;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.Persistence;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector
    implements MembersInjector<OnboardingActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<Persistence> persistenceProvider;

  /**
   * Keeps the providers for later, and no dependency is requested at construction time.
   */
  public OnboardingActivity_MembersInjector(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<Persistence> persistenceProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.persistenceProvider = persistenceProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<Persistence> persistenceProvider) {
    return new OnboardingActivity_MembersInjector(navigationProvider, intentRouterProvider, persistenceProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The order follows the class hierarchy, with base fields first. Each provider's get() is
    // called once per injectMembers call.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectPersistence(instance, persistenceProvider.get());
  }

  /**
   * Assigns the field directly, so OnboardingActivity.persistence must stay visible to this
   * package.
   */
  public static void injectPersistence(OnboardingActivity instance, Persistence persistence) {
    instance.persistence = persistence;
  }
}
