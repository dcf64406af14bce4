/*
 * Supplies ShareTrackerService objects by calling NetModule.provideShareTrackerService with a
 * Retrofit from the given provider on each get(). The component caches it, and only the
 * ShareTracker screen receives it.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.ShareTrackerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideShareTrackerServiceFactory
    implements Factory<ShareTrackerService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideShareTrackerServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with the message below,
   * so a screen never receives a null service.
   */
  @Override
  public ShareTrackerService get() {
    return Preconditions.checkNotNull(
        module.provideShareTrackerService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShareTrackerService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideShareTrackerServiceFactory(module, retrofitProvider);
  }
}
