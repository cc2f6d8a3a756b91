/*
 * Sets RequestUtils' Retrofit field, either from its provider in injectMembers or directly through
 * the static method the component calls.
 */
package com.fy.baselibrary.retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Fills the @Inject field of RequestUtils.
 */
public final class RequestUtils_MembersInjector implements MembersInjector<RequestUtils> {
  private final Provider<Retrofit> netRequestProvider;

  public RequestUtils_MembersInjector(Provider<Retrofit> netRequestProvider) {
    this.netRequestProvider = netRequestProvider;
  }

  public static MembersInjector<RequestUtils> create(Provider<Retrofit> netRequestProvider) {
    return new RequestUtils_MembersInjector(netRequestProvider);
  }

  @Override
  public void injectMembers(RequestUtils instance) {
    injectNetRequest(instance, netRequestProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private.
   */
  public static void injectNetRequest(RequestUtils instance, Retrofit netRequest) {
    instance.netRequest = netRequest;
  }
}
