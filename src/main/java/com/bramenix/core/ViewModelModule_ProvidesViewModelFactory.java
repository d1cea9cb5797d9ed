/*
 * Supplies the activity's view model for one ViewModelModule instance. get fetches the current
 * FragmentActivity and passes it to the module's providesViewModel together with the view model
 * provider. The provider is passed still unresolved, so the module's ViewModelProvider.Factory can
 * call it later.
 */
package com.bramenix.core;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Asks the module for the activity's view model; the view model provider is only used when the
 * activity's store holds none yet.
 */
public final class ViewModelModule_ProvidesViewModelFactory<VM extends ViewModel> implements Factory<VM> {
  /**
   * The module instance is needed because providesViewModel is an instance method and uses the
   * module's class name as the store key.
   */
  private final ViewModelModule<VM> module;

  private final Provider<FragmentActivity> activityProvider;

  /**
   * This factory never calls it; calling it here would build a view model even when the store
   * already holds one.
   */
  private final Provider<VM> providerProvider;

  public ViewModelModule_ProvidesViewModelFactory(ViewModelModule<VM> module,
      Provider<FragmentActivity> activityProvider, Provider<VM> providerProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public VM get() {
    return providesViewModel(module, activityProvider.get(), providerProvider);
  }

  public static <VM extends ViewModel> ViewModelModule_ProvidesViewModelFactory<VM> create(
      ViewModelModule<VM> module, Provider<FragmentActivity> activityProvider,
      Provider<VM> providerProvider) {
    return new ViewModelModule_ProvidesViewModelFactory<VM>(module, activityProvider, providerProvider);
  }

  public static <VM extends ViewModel> VM providesViewModel(ViewModelModule<VM> instance,
      FragmentActivity activity, Provider<VM> provider) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.providesViewModel(activity, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
