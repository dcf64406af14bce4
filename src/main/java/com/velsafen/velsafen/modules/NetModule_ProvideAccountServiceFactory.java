/*
 * Supplies AccountService objects by calling NetModule.provideAccountService with a Retrofit
 * pulled from the given provider on every get(). It does no caching itself, so DaggerNetComponent
 * wraps it in DoubleCheck to share one instance.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.AccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideAccountServiceFactory implements Factory<AccountService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * These asserts run only with assertions enabled. Otherwise a null argument surfaces later as a
   * NullPointerException in get().
   */
  public NetModule_ProvideAccountServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * A null result from the module raises a NullPointerException with the message below instead of
   * being injected.
   */
  @Override
  public AccountService get() {
    return Preconditions.checkNotNull(
        module.provideAccountService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideAccountServiceFactory(module, retrofitProvider);
  }
}
