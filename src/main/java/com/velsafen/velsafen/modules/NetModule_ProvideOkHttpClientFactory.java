/*
 * Supplies OkHttpClient objects by calling NetModule.provideOkHttpClient with a logging
 * interceptor and an authenticator taken from the two given providers. In DaggerNetComponent the
 * interceptor provider is cached but the authenticator provider is not, while this factory itself
 * is cached, so the client and its inputs are obtained once per component.
 */
package com.velsafen.velsafen.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * Each assert runs only with assertions enabled. Without them, a null provider shows up only as
   * a NullPointerException on the first get().
   */
  public NetModule_ProvideOkHttpClientFactory(
      NetModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the interceptor is fetched before the
   * authenticator and both are fetched before the module runs. A null client throws a
   * NullPointerException.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(interceptorProvider.get(), authenticatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, interceptorProvider, authenticatorProvider);
  }
}
