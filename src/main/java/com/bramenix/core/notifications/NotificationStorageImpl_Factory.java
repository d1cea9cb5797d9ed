/*
 * Builds NotificationStorageImpl around a ZMessageDao supplied by a provider. get() fetches the
 * DAO on every call and passes it to newInstance, the only place the constructor is called.
 */
package com.bramenix.core.notifications;

import com.bramenix.core.db.ZMessageDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationStorageImpl_Factory implements Factory<NotificationStorageImpl> {
  private final Provider<ZMessageDao> messageDaoProvider;

  public NotificationStorageImpl_Factory(Provider<ZMessageDao> messageDaoProvider) {
    this.messageDaoProvider = messageDaoProvider;
  }

  @Override
  public NotificationStorageImpl get() {
    return newInstance(messageDaoProvider.get());
  }

  /**
   * create does not touch the provider, so the DAO is not built until get().
   */
  public static NotificationStorageImpl_Factory create(
      Provider<ZMessageDao> messageDaoProvider) {
    return new NotificationStorageImpl_Factory(messageDaoProvider);
  }

  public static NotificationStorageImpl newInstance(ZMessageDao messageDao) {
    return new NotificationStorageImpl(messageDao);
  }
}
