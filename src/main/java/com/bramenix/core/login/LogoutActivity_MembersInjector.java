/*
 * Dagger members injector for LogoutActivity. It holds six providers and, in injectMembers, reads
 * each one once and writes the value into the activity. The two BaseActivity fields, navigation
 * and intentRouter, are set first through BaseActivity_MembersInjector. The four fields
 * LogoutActivity declares follow, in the order they are declared. Each static inject method sets
 * one field and can be called on its own.
 */
package com.bramenix.core.login;

import com.bramenix.core.BaseActivity_MembersInjector;
import com.bramenix.core.Persistence;
import com.bramenix.core.navigation.IntentRouter;
import com.bramenix.core.navigation.LinkRouter;
import com.bramenix.core.navigation.NavigationController;
import com.bramenix.core.turbolinks.ScopedTurbolinks;
import com.bramenix.core.turbolinks.TurbolinksManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the base activity's two fields, then persistence, Turbolinks, its manager and the link
 * router.
 */
public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  private final Provider<NavigationController> navigationProvider;

  private final Provider<IntentRouter> intentRouterProvider;

  private final Provider<Persistence> persistenceProvider;

  private final Provider<ScopedTurbolinks> turbolinksProvider;

  private final Provider<TurbolinksManager> turbolinksManagerProvider;

  private final Provider<LinkRouter> linkRouterProvider;

  public LogoutActivity_MembersInjector(Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<Persistence> persistenceProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<TurbolinksManager> turbolinksManagerProvider,
      Provider<LinkRouter> linkRouterProvider) {
    this.navigationProvider = navigationProvider;
    this.intentRouterProvider = intentRouterProvider;
    this.persistenceProvider = persistenceProvider;
    this.turbolinksProvider = turbolinksProvider;
    this.turbolinksManagerProvider = turbolinksManagerProvider;
    this.linkRouterProvider = linkRouterProvider;
  }

  /**
   * Returns the MembersInjector interface rather than the concrete class, so callers depend only
   * on injectMembers.
   */
  public static MembersInjector<LogoutActivity> create(
      Provider<NavigationController> navigationProvider,
      Provider<IntentRouter> intentRouterProvider, Provider<Persistence> persistenceProvider,
      Provider<ScopedTurbolinks> turbolinksProvider,
      Provider<TurbolinksManager> turbolinksManagerProvider,
      Provider<LinkRouter> linkRouterProvider) {
    return new LogoutActivity_MembersInjector(navigationProvider, intentRouterProvider, persistenceProvider, turbolinksProvider, turbolinksManagerProvider, linkRouterProvider);
  }

  @Override
  public void injectMembers(LogoutActivity instance) {
    // Each provider is read at the moment of its own write. If a provider throws, the fields after
    // it stay unset, and any later read of an unset lateinit fails.
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectIntentRouter(instance, intentRouterProvider.get());
    injectPersistence(instance, persistenceProvider.get());
    injectTurbolinks(instance, turbolinksProvider.get());
    injectTurbolinksManager(instance, turbolinksManagerProvider.get());
    injectLinkRouter(instance, linkRouterProvider.get());
  }

  public static void injectPersistence(LogoutActivity instance, Persistence persistence) {
    // Java can assign the Kotlin property directly because a lateinit property exposes its backing
    // field with the setter's visibility.
    instance.persistence = persistence;
  }

  public static void injectTurbolinks(LogoutActivity instance, ScopedTurbolinks turbolinks) {
    // turbolinks is an override lateinit property in LogoutActivity, and its backing field is
    // written the same way.
    instance.turbolinks = turbolinks;
  }

  public static void injectTurbolinksManager(LogoutActivity instance,
      TurbolinksManager turbolinksManager) {
    instance.turbolinksManager = turbolinksManager;
  }

  public static void injectLinkRouter(LogoutActivity instance, LinkRouter linkRouter) {
    instance.linkRouter = linkRouter;
  }
}
