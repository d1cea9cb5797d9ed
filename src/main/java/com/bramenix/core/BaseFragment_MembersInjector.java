/*
 * Sets BaseFragment's navigation field. Each injectMembers call takes a fresh value from the
 * provider and assigns it through the static setter, which needs no injector instance.
 */
package com.bramenix.core;

import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigation field BaseFragment declares; subclass injectors call the static setter first.
 */
public final class BaseFragment_MembersInjector<PARENT, C> implements MembersInjector<BaseFragment<PARENT, C>> {
  private final Provider<NavigationController> navigationProvider;

  public BaseFragment_MembersInjector(Provider<NavigationController> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  public static <PARENT, C> MembersInjector<BaseFragment<PARENT, C>> create(
      Provider<NavigationController> navigationProvider) {
    return new BaseFragment_MembersInjector<PARENT, C>(navigationProvider);
  }

  @Override
  public void injectMembers(BaseFragment<PARENT, C> instance) {
    // The provider is asked on every injection, so whether fragments share a controller depends on
    // how that provider is scoped.
    injectNavigation(instance, navigationProvider.get());
  }

  @ActivityQualifier
  public static <PARENT, C> void injectNavigation(BaseFragment<PARENT, C> instance,
      NavigationController navigation) {
    // Overwrites any earlier value; a null is stored as given.
    instance.navigation = navigation;
  }
}
