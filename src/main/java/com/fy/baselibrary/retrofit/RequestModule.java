/*
 * Dagger module whose three provides form a chain: the logging interceptor goes into the OkHttp
 * client, and the client goes into the Retrofit.
 */
package com.fy.baselibrary.retrofit;

import com.fy.baselibrary.application.ioc.ConfigUtils;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the network stack: logging interceptor, OkHttp client with the signing headers, and the
 * Retrofit for the base URL held by ConfigUtils.
 */
@Module
public class RequestModule {

    @Singleton
    @Provides
    HttpLoggingInterceptor getLogInterceptor() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        // BODY logs the headers and the full request and response bodies.
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logInterceptor;
    }

    @Singleton
    @Provides
    OkHttpClient getClient(HttpLoggingInterceptor logInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logInterceptor)
                .build();
    }

    @Singleton
    @Provides
    Retrofit getRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(ConfigUtils.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
