/*
 * Supplies UnauthenticatedService objects by calling NetModule.provideUnauthenticatedService with
 * a Retrofit taken from the given provider on each get(). DaggerNetComponent caches the result and
 * gives it only to Login, alongside AccountService.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.UnauthenticatedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideUnauthenticatedServiceFactory
    implements Factory<UnauthenticatedService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideUnauthenticatedServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Retrofit comes from the same cached instance the other services use. A null result from the
   * module throws a NullPointerException with the message below.
   */
  @Override
  public UnauthenticatedService get() {
    return Preconditions.checkNotNull(
        module.provideUnauthenticatedService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnauthenticatedService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideUnauthenticatedServiceFactory(module, retrofitProvider);
  }
}
