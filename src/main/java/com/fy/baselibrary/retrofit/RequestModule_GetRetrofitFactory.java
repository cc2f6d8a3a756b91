/*
 * Each get pulls the client from clientProvider and calls the module again. DaggerRequestComponent
 * keeps a single result by wrapping this factory in DoubleCheck.
 */
package com.fy.baselibrary.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds the Retrofit through RequestModule.getRetrofit.
 */
public final class RequestModule_GetRetrofitFactory implements Factory<Retrofit> {
  private final RequestModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RequestModule_GetRetrofitFactory(RequestModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched first, so building the Retrofit also builds the client and interceptor
    // on first use.
    return Preconditions.checkNotNull(module.getRetrofit(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(RequestModule module,
      Provider<OkHttpClient> clientProvider) {
    return new RequestModule_GetRetrofitFactory(module, clientProvider);
  }
}
