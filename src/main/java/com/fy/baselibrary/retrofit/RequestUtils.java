package com.fy.baselibrary.retrofit;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Creates the Retrofit services. The Retrofit is injected once, on first use, through
 * RequestComponent.inJect, so ConfigUtils must be set up before the first request.
 */
public class RequestUtils {

    @Inject
    Retrofit netRequest;

    private static volatile RequestUtils instance;

    private RequestUtils() {
        DaggerRequestComponent.builder().build().inJect(this);
    }

    private static RequestUtils getInstance() {
        if (instance == null) {
            synchronized (RequestUtils.class) {
                if (instance == null) {
                    instance = new RequestUtils();
                }
            }
        }
        return instance;
    }

    public static <T> T create(Class<T> clazz) {
        return getInstance().netRequest.create(clazz);
    }
}
