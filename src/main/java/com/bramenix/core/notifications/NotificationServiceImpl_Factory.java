/*
 * Creates NotificationServiceImpl from the Android Application, which the constructor receives as
 * its context argument, and a NotificationStorage. get() reads both providers at call time,
 * context first and storage second, and forwards them to newInstance. create just wraps the
 * providers.
 */
package com.bramenix.core.notifications;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServiceImpl_Factory implements Factory<NotificationServiceImpl> {
  /**
   * Typed as Application rather than a general Context, so only the application object can be
   * supplied here.
   */
  private final Provider<Application> contextProvider;

  private final Provider<NotificationStorage> notificationStorageProvider;

  public NotificationServiceImpl_Factory(Provider<Application> contextProvider,
      Provider<NotificationStorage> notificationStorageProvider) {
    this.contextProvider = contextProvider;
    this.notificationStorageProvider = notificationStorageProvider;
  }

  @Override
  public NotificationServiceImpl get() {
    return newInstance(contextProvider.get(), notificationStorageProvider.get());
  }

  public static NotificationServiceImpl_Factory create(Provider<Application> contextProvider,
      Provider<NotificationStorage> notificationStorageProvider) {
    return new NotificationServiceImpl_Factory(contextProvider, notificationStorageProvider);
  }

  public static NotificationServiceImpl newInstance(Application context,
      NotificationStorage notificationStorage) {
    return new NotificationServiceImpl(context, notificationStorage);
  }
}
