/*
 * Dagger module that hands out the context and settings builder it was constructed with. Both
 * provides return the stored objects and are marked Singleton for the component's scope.
 */
package com.fy.baselibrary.application.ioc;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the app context and the settings given to ConfigUtils.ConfigBiuder.create.
 */
@Module
public class ConfigModule {
    private final Context context;
    private final ConfigUtils.ConfigBiuder builder;

    /**
     * Both values are kept as given, and a null context makes the context factory throw on get.
     */
    public ConfigModule(Context context, ConfigUtils.ConfigBiuder builder) {
        this.context = context;
        this.builder = builder;
    }

    @Singleton
    @Provides
    Context provideContext() {
        return context;
    }

    @Singleton
    @Provides
    ConfigUtils.ConfigBiuder provideCer() {
        return builder;
    }
}
