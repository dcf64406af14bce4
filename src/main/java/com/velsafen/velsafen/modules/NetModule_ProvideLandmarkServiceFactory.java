/*
 * Supplies LandmarkService objects by calling NetModule.provideLandmarkService with a Retrofit
 * from the given provider on each get(). Once cached by the component, one instance serves both
 * MapsFragment and AddLandmarkAlert.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.LandmarkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideLandmarkServiceFactory implements Factory<LandmarkService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideLandmarkServiceFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Checks the module's result so that a null is never handed to a screen, throwing a
   * NullPointerException with the message below instead.
   */
  @Override
  public LandmarkService get() {
    return Preconditions.checkNotNull(
        module.provideLandmarkService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LandmarkService> create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideLandmarkServiceFactory(module, retrofitProvider);
  }
}
