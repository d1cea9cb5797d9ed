/*
 * Injects the two fields an OnClickMessageBroadcastReceiver needs: the notification storage it
 * shares with MessageBroadcastReceiver and an Intents helper. injectMembers first delegates the
 * storage field to MessageBroadcastReceiver_MembersInjector, then sets intents through its own
 * injectIntents. The inherited field is therefore written by the same code path as for the parent
 * receiver.
 */
package com.bramenix.core.notifications;

import com.bramenix.core.navigation.Intents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnClickMessageBroadcastReceiver_MembersInjector implements MembersInjector<OnClickMessageBroadcastReceiver> {
  private final Provider<NotificationStorage> notificationStorageProvider;

  private final Provider<Intents> intentsProvider;

  public OnClickMessageBroadcastReceiver_MembersInjector(
      Provider<NotificationStorage> notificationStorageProvider,
      Provider<Intents> intentsProvider) {
    this.notificationStorageProvider = notificationStorageProvider;
    this.intentsProvider = intentsProvider;
  }

  public static MembersInjector<OnClickMessageBroadcastReceiver> create(
      Provider<NotificationStorage> notificationStorageProvider,
      Provider<Intents> intentsProvider) {
    return new OnClickMessageBroadcastReceiver_MembersInjector(notificationStorageProvider, intentsProvider);
  }

  @Override
  public void injectMembers(OnClickMessageBroadcastReceiver instance) {
    // Reusing the parent injector keeps a single place that assigns notificationStorage for both
    // receiver types.
    MessageBroadcastReceiver_MembersInjector.injectNotificationStorage(instance, notificationStorageProvider.get());
    injectIntents(instance, intentsProvider.get());
  }

  public static void injectIntents(OnClickMessageBroadcastReceiver instance, Intents intents) {
    instance.intents = intents;
  }
}
