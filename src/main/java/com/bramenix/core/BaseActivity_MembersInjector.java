/*
 * Sets BaseActivity's navigation and intentRouter fields by taking one value from each provider
 * and assigning it through a static setter. The two type parameters pass through unchanged. The
 * setters write the fields directly, so those fields cannot be private.
 */
package com.bramenix.core;

import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two fields BaseActivity declares; subclass injectors call the static setters first.
 */
public final class BaseActivity_MembersInjector<C, PARENT> implements MembersInjector<BaseActivity<C, PARENT>> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  public BaseActivity_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
  }

  public static <C, PARENT> MembersInjector<BaseActivity<C, PARENT>> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider) {
    return new BaseActivity_MembersInjector<C, PARENT>(navigationProvider, intentRouterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<C, PARENT> instance) {
    // Navigation is set before the intent router. There is no null check, so a null from a
    // provider is stored as it is.
    injectNavigation(instance, navigationProvider.get());
    injectIntentRouter(instance, intentRouterProvider.get());
  }

  @ActivityQualifier
  public static <C, PARENT> void injectNavigation(BaseActivity<C, PARENT> instance,
      NavigationController navigation) {
    // A plain field write; a second injection overwrites the earlier value.
    instance.navigation = navigation;
  }

  @ActivityQualifier
  public static <C, PARENT> void injectIntentRouter(BaseActivity<C, PARENT> instance,
      IntentRouter intentRouter) {
    // Same plain assignment, overwriting any router set before.
    instance.intentRouter = intentRouter;
  }
}
