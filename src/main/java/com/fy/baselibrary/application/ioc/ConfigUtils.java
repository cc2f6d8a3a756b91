/*
 * Holds one static Dagger component built from the context and builder passed to
 * ConfigBiuder.create, and the static getters read the context and base URL back through it.
 * create must run before any getter, and each later create replaces the component.
 */
package com.fy.baselibrary.application.ioc;

import android.content.Context;

/**
 * Holds the app's settings (the server's base URL) and its context, reached through the
 * DaggerConfigComponent that ConfigBiuder.create builds.
 */
public class ConfigUtils {

    private static ConfigComponent configComponent;

    private ConfigUtils(Context context, ConfigBiuder builder) {
        // Assigns the static field, so the instance that create returns matters only for this side
        // effect.
        configComponent = DaggerConfigComponent.builder()
                .configModule(new ConfigModule(context, builder))
                .build();
    }

    public static Context getAppCtx() {
        return configComponent.getContext();
    }

    public static String getBaseUrl() {
        return configComponent.getConfigBiuder().baseUrl;
    }

    public static class ConfigBiuder {
        private String baseUrl;

        public ConfigBiuder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public ConfigUtils create(Context context) {
            return new ConfigUtils(context, this);
        }
    }
}
