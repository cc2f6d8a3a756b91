/*
 * Dagger factory that calls ConfigModule.provideCer on every get and throws a NullPointerException
 * if that returns null. The create method wraps a module so a component can hold it as a Provider.
 */
package com.fy.baselibrary.application.ioc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideCerFactory implements Factory<ConfigUtils.ConfigBiuder> {
    private final ConfigModule module;

    public ConfigModule_ProvideCerFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public ConfigUtils.ConfigBiuder get() {
        return Preconditions.checkNotNull(module.provideCer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ConfigUtils.ConfigBiuder> create(ConfigModule module) {
        return new ConfigModule_ProvideCerFactory(module);
    }
}
