/*
 * Sets the notificationStorage field on a MessageBroadcastReceiver from its provider. The injector
 * for OnClickMessageBroadcastReceiver calls injectNotificationStorage for its own instances, which
 * are accepted here as MessageBroadcastReceiver.
 */
package com.bramenix.core.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageBroadcastReceiver_MembersInjector implements MembersInjector<MessageBroadcastReceiver> {
  private final Provider<NotificationStorage> notificationStorageProvider;

  public MessageBroadcastReceiver_MembersInjector(
      Provider<NotificationStorage> notificationStorageProvider) {
    this.notificationStorageProvider = notificationStorageProvider;
  }

  public static MembersInjector<MessageBroadcastReceiver> create(
      Provider<NotificationStorage> notificationStorageProvider) {
    return new MessageBroadcastReceiver_MembersInjector(notificationStorageProvider);
  }

  @Override
  public void injectMembers(MessageBroadcastReceiver instance) {
    injectNotificationStorage(instance, notificationStorageProvider.get());
  }

  public static void injectNotificationStorage(MessageBroadcastReceiver instance,
      NotificationStorage notificationStorage) {
    // A plain field write with no null check, so a null from the provider is stored as is.
    instance.notificationStorage = notificationStorage;
  }
}
