/*
 * Supplies JourneyHistoryService objects by calling NetModule.provideJourneyHistoryService with a
 * Retrofit taken from the given provider on each get(). The component caches the result, so
 * JourneyHistory and JourneyHistoryMap share one instance.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.JourneyHistoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideJourneyHistoryServiceFactory
    implements Factory<JourneyHistoryService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideJourneyHistoryServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Retrofit is fetched before the module method runs. A null service from the module throws a
   * NullPointerException with the message below rather than being returned.
   */
  @Override
  public JourneyHistoryService get() {
    return Preconditions.checkNotNull(
        module.provideJourneyHistoryService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JourneyHistoryService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideJourneyHistoryServiceFactory(module, retrofitProvider);
  }
}
