/*
 * Supplies NotificationFragment with a NotificationService. The provider given at construction is
 * asked for a service on each injectMembers call, and the result goes straight into the fragment's
 * field. The static helper does the same with a caller-supplied provider.
 */
package com.velsafen.velsafen.GUI.fragments;

import com.velsafen.velsafen.service.NotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
  private final Provider<NotificationService> notificationServiceProvider;

  public NotificationFragment_MembersInjector(Provider<NotificationService> notificationServiceProvider) {  
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and fails
    // on the first get().
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  public static MembersInjector<NotificationFragment> create(Provider<NotificationService> notificationServiceProvider) {  
      return new NotificationFragment_MembersInjector(notificationServiceProvider);
  }

  @Override
  public void injectMembers(NotificationFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationService = notificationServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance; a null instance throws
   * NullPointerException from the field write.
   */
  public static void injectNotificationService(NotificationFragment instance, Provider<NotificationService> notificationServiceProvider) {
    instance.notificationService = notificationServiceProvider.get();
  }
}
