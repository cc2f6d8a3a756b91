/*
 * Dagger factory that builds the OkHttpClient by handing a logging interceptor from its provider
 * to RequestModule.getClient, and rejects a null result.
 */
package com.fy.baselibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RequestModule_GetClientFactory implements Factory<OkHttpClient> {
  private final RequestModule module;

  private final Provider<HttpLoggingInterceptor> logInterceptorProvider;

  public RequestModule_GetClientFactory(RequestModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    this.module = module;
    this.logInterceptorProvider = logInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor provider is asked anew on each get call; a null client throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.getClient(logInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(RequestModule module,
      Provider<HttpLoggingInterceptor> logInterceptorProvider) {
    return new RequestModule_GetClientFactory(module, logInterceptorProvider);
  }

  /**
   * Proxies {@link RequestModule#getClient(HttpLoggingInterceptor)}.
   */
  public static OkHttpClient proxyGetClient(RequestModule instance,
      HttpLoggingInterceptor logInterceptor) {
    // Calls the module method directly, skipping the provider and the null check.
    return instance.getClient(logInterceptor);
  }
}
