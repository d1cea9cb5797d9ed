/*
 * Fills the two injectable fields of a BramenixFirebaseMessagingService for an instance
 * constructed elsewhere, so its NotificationService and Persistence arrive by field assignment
 * rather than through a constructor. The static inject methods write the fields directly and can
 * be used on their own. injectMembers resolves both providers and calls them, notification service
 * first, then persistence.
 */
package com.bramenix.core.notifications;

import com.bramenix.core.Persistence;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BramenixFirebaseMessagingService_MembersInjector implements MembersInjector<BramenixFirebaseMessagingService> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<Persistence> persistenceProvider;

  public BramenixFirebaseMessagingService_MembersInjector(
      Provider<NotificationService> notificationServiceProvider,
      Provider<Persistence> persistenceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.persistenceProvider = persistenceProvider;
  }

  public static MembersInjector<BramenixFirebaseMessagingService> create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<Persistence> persistenceProvider) {
    return new BramenixFirebaseMessagingService_MembersInjector(notificationServiceProvider, persistenceProvider);
  }

  @Override
  public void injectMembers(BramenixFirebaseMessagingService instance) {
    // Each provider is queried once per injectMembers call, so injecting again replaces both
    // fields with whatever the providers now return.
    injectNotificationService(instance, notificationServiceProvider.get());
    injectPersistence(instance, persistenceProvider.get());
  }

  public static void injectNotificationService(BramenixFirebaseMessagingService instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  public static void injectPersistence(BramenixFirebaseMessagingService instance,
      Persistence persistence) {
    instance.persistence = persistence;
  }
}
