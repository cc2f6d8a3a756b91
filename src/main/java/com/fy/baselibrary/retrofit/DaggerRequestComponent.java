/*
 * Dagger component that wires RequestModule's logging interceptor, OkHttp client and Retrofit into
 * scoped providers, each built from the one before, and injects the Retrofit into RequestUtils.
 * Nothing is built until inJect first asks for the Retrofit, and that first request also reads
 * ConfigUtils' base URL.
 */
package com.fy.baselibrary.retrofit;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerRequestComponent implements RequestComponent {
  private Provider<HttpLoggingInterceptor> getLogInterceptorProvider;

  private Provider<OkHttpClient> getClientProvider;

  private Provider<Retrofit> getRetrofitProvider;

  private DaggerRequestComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck keeps one interceptor, client and Retrofit per component (Singleton scope).
   */
  private void initialize(final Builder builder) {
    // The order matters: the client factory needs the interceptor provider, and the Retrofit
    // factory needs the client provider.
    this.getLogInterceptorProvider =
        DoubleCheck.provider(RequestModule_GetLogInterceptorFactory.create(builder.requestModule));
    this.getClientProvider =
        DoubleCheck.provider(
            RequestModule_GetClientFactory.create(builder.requestModule, getLogInterceptorProvider));
    this.getRetrofitProvider =
        DoubleCheck.provider(
            RequestModule_GetRetrofitFactory.create(builder.requestModule, getClientProvider));
  }

  @Override
  public void inJect(RequestUtils requestUtils) {
    // Every call gets the same Retrofit for this component; a new component builds a new stack.
    RequestUtils_MembersInjector.injectNetRequest(requestUtils, getRetrofitProvider.get());
  }

  public static final class Builder {
    private RequestModule requestModule;

    private Builder() {
    }

    public RequestComponent build() {
      // RequestModule has a no-argument constructor, so a default one is made when none is set.
      if (requestModule == null) {
        this.requestModule = new RequestModule();
      }
      return new DaggerRequestComponent(this);
    }

    public Builder requestModule(RequestModule requestModule) {
      // A null module throws NullPointerException here rather than later, at build or get.
      this.requestModule = Preconditions.checkNotNull(requestModule);
      return this;
    }
  }
}
