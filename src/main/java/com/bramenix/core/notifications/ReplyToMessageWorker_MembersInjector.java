/*
 * Populates the three injected fields of a ReplyToMessageWorker: a ZConversationService, the
 * NotificationStorage and the NotificationService. injectMembers resolves each provider in turn
 * and passes the result to a matching static setter, in the order conversation service, storage,
 * then notification service. Each setter writes one field directly, so a single dependency can be
 * set without supplying the others.
 */
package com.bramenix.core.notifications;

import com.bramenix.core.services.ZConversationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyToMessageWorker_MembersInjector implements MembersInjector<ReplyToMessageWorker> {
  private final Provider<ZConversationService> conversationServiceProvider;

  private final Provider<NotificationStorage> notificationStorageProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public ReplyToMessageWorker_MembersInjector(
      Provider<ZConversationService> conversationServiceProvider,
      Provider<NotificationStorage> notificationStorageProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.conversationServiceProvider = conversationServiceProvider;
    this.notificationStorageProvider = notificationStorageProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<ReplyToMessageWorker> create(
      Provider<ZConversationService> conversationServiceProvider,
      Provider<NotificationStorage> notificationStorageProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new ReplyToMessageWorker_MembersInjector(conversationServiceProvider, notificationStorageProvider, notificationServiceProvider);
  }

  @Override
  public void injectMembers(ReplyToMessageWorker instance) {
    // Each get() happens only when injectMembers runs. If a provider throws, fields set by earlier
    // steps in this sequence stay assigned and later ones remain unset.
    injectConversationService(instance, conversationServiceProvider.get());
    injectNotificationStorage(instance, notificationStorageProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
  }

  public static void injectConversationService(ReplyToMessageWorker instance,
      ZConversationService conversationService) {
    instance.conversationService = conversationService;
  }

  public static void injectNotificationStorage(ReplyToMessageWorker instance,
      NotificationStorage notificationStorage) {
    // Unlike the receivers, this worker has its own notificationStorage field, set here rather
    // than through MessageBroadcastReceiver_MembersInjector.
    instance.notificationStorage = notificationStorage;
  }

  public static void injectNotificationService(ReplyToMessageWorker instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }
}
