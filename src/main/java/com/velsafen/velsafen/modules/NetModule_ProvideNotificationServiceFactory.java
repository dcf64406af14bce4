/*
 * Supplies the NotificationService from NetModule. The Retrofit comes through a Provider, so it is
 * only requested when get runs.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.NotificationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() calls provideNotificationService with the shared Retrofit. The component caches the
 * result.
 */
public final class NetModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final NetModule module;

  /**
   * A Provider rather than a Retrofit, so creating this factory does not build the Retrofit; each
   * get asks the provider again.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideNotificationServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    // With assertions off, a null module or provider passes here and fails only in get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNotificationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideNotificationServiceFactory(module, retrofitProvider);
  }
}
