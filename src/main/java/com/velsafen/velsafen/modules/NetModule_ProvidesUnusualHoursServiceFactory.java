/*
 * Dagger factory that supplies an UnusualHoursService by passing the Retrofit instance from its
 * provider into the module's provides method.
 */
package com.velsafen.velsafen.modules;

import com.velsafen.velsafen.service.UnusualHoursService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvidesUnusualHoursServiceFactory implements Factory<UnusualHoursService> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvidesUnusualHoursServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {  
    assert module != null;
    this.module = module;  
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public UnusualHoursService get() {  
    // A Retrofit instance is fetched from the provider on every get call, and a null from the
    // module throws with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.providesUnusualHoursService(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UnusualHoursService> create(NetModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetModule_ProvidesUnusualHoursServiceFactory(module, retrofitProvider);
  }
}
