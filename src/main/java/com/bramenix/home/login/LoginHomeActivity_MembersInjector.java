/*
 * Fills the injectable fields of a LoginHomeActivity from five Dagger providers. The constructor
 * or create only captures the providers. injectMembers later pulls one value from each provider
 * and writes it into the activity. It sets the two base-activity fields first through
 * BaseActivity_MembersInjector, then persistence, configuration and the login view model through
 * the static setters below. Those setters can also be called on their own to assign one field
 * without a provider.
 */
package com.bramenix.home.login;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.LifecycleAware;
import com.bramenix.core.Persistence;
import com.bramenix.core.configuration.BramenixConfiguration;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.NavigationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginHomeActivity_MembersInjector
    implements MembersInjector<LoginHomeActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<Persistence> persistenceProvider;

  private final Provider<BramenixConfiguration> bramenixConfigurationProvider;

  private final Provider<LoginHomeViewModel> loginViewModelProvider;

  /**
   * Only stores the providers, so no dependency is requested until injectMembers runs on an
   * activity.
   */
  public LoginHomeActivity_MembersInjector(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<Persistence> persistenceProvider,
      Provider<BramenixConfiguration> bramenixConfigurationProvider,
      Provider<LoginHomeViewModel> loginViewModelProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.persistenceProvider = persistenceProvider;
    this.bramenixConfigurationProvider = bramenixConfigurationProvider;
    this.loginViewModelProvider = loginViewModelProvider;
  }

  public static MembersInjector<LoginHomeActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider,
      Provider<Persistence> persistenceProvider,
      Provider<BramenixConfiguration> bramenixConfigurationProvider,
      Provider<LoginHomeViewModel> loginViewModelProvider) {
    return new LoginHomeActivity_MembersInjector(navigationProvider, intentRouterProvider, persistenceProvider, bramenixConfigurationProvider, loginViewModelProvider);
  }

  @Override
  public void injectMembers(LoginHomeActivity instance) {
    // Base-class fields are set before the subclass's own fields. Each get() here may return a new
    // or a shared instance, depending on how the binding is scoped.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectPersistence(instance, persistenceProvider.get());
    injectBramenixConfiguration(instance, bramenixConfigurationProvider.get());
    injectLoginViewModel(instance, loginViewModelProvider.get());
  }

  /**
   * Writes the field directly, so LoginHomeActivity.persistence and the two fields set below must
   * stay visible to this package.
   */
  public static void injectPersistence(LoginHomeActivity instance, Persistence persistence) {
    instance.persistence = persistence;
  }

  public static void injectBramenixConfiguration(LoginHomeActivity instance,
      BramenixConfiguration bramenixConfiguration) {
    instance.bramenixConfiguration = bramenixConfiguration;
  }

  @LifecycleAware
  public static void injectLoginViewModel(LoginHomeActivity instance,
      LoginHomeViewModel loginViewModel) {
    instance.loginViewModel = loginViewModel;
  }
}
