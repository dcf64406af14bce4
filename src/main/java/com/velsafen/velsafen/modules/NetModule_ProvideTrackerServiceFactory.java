/*
 * Supplies TrackerService objects from NetModule, using the Retrofit instance taken from the given
 * provider.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.TrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() calls provideTrackerService with the shared Retrofit. The component caches the
 * result, and five screens share that one instance.
 */
public final class NetModule_ProvideTrackerServiceFactory implements Factory<TrackerService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * These asserts are active only when assertions are enabled.
   */
  public NetModule_ProvideTrackerServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Retrofit is obtained before the module method runs. A null result from the module fails with a
   * NullPointerException carrying the message below instead of being passed on.
   */
  @Override
  public TrackerService get() {
    return Preconditions.checkNotNull(
        module.provideTrackerService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps its arguments; it fetches nothing until get() is called.
   */
  public static Factory<TrackerService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideTrackerServiceFactory(module, retrofitProvider);
  }
}
