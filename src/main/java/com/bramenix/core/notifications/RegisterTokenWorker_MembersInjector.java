/*
 * Gives a RegisterTokenWorker its PushNotificationService by field assignment after the worker has
 * been constructed. injectMembers resolves the provider once per call and hands the value to the
 * static setter, which may also be called directly with a prepared service.
 */
package com.bramenix.core.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterTokenWorker_MembersInjector implements MembersInjector<RegisterTokenWorker> {
  private final Provider<PushNotificationService> pushNotificationServiceProvider;

  public RegisterTokenWorker_MembersInjector(
      Provider<PushNotificationService> pushNotificationServiceProvider) {
    this.pushNotificationServiceProvider = pushNotificationServiceProvider;
  }

  public static MembersInjector<RegisterTokenWorker> create(
      Provider<PushNotificationService> pushNotificationServiceProvider) {
    return new RegisterTokenWorker_MembersInjector(pushNotificationServiceProvider);
  }

  @Override
  public void injectMembers(RegisterTokenWorker instance) {
    injectPushNotificationService(instance, pushNotificationServiceProvider.get());
  }

  public static void injectPushNotificationService(RegisterTokenWorker instance,
      PushNotificationService pushNotificationService) {
    // No check is made on the value; null is stored unchanged.
    instance.pushNotificationService = pushNotificationService;
  }
}
