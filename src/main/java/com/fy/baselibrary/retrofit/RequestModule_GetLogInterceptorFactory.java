/*
 * Each get calls the module again and makes a new interceptor. DaggerRequestComponent wraps this
 * factory in DoubleCheck so that only one is built.
 */
package com.fy.baselibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory that builds the HttpLoggingInterceptor through RequestModule.getLogInterceptor.
 */
public final class RequestModule_GetLogInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RequestModule module;

  public RequestModule_GetLogInterceptorFactory(RequestModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.getLogInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(RequestModule module) {
    return new RequestModule_GetLogInterceptorFactory(module);
  }
}
