/*
 * Supplies Authenticator objects by calling NetModule.provideAuthenticator on each get().
 * DaggerNetComponent does not cache this factory and reads it only while building its cached
 * OkHttpClient.
 */
package com.velsafen.velsafen.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Authenticator;

public final class NetModule_ProvideAuthenticatorFactory implements Factory<Authenticator> {
  private final NetModule module;

  public NetModule_ProvideAuthenticatorFactory(NetModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A null return from the module becomes a NullPointerException carrying the message below.
   */
  @Override
  public Authenticator get() {
    return Preconditions.checkNotNull(
        module.provideAuthenticator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Authenticator> create(NetModule module) {
    return new NetModule_ProvideAuthenticatorFactory(module);
  }
}
