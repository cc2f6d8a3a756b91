/*
 * Parses JSON into a given class through one shared Gson instance that every call reuses.
 */
package com.fy.baselibrary.utils;

import com.google.gson.Gson;

/**
 * JSON through Gson.
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
