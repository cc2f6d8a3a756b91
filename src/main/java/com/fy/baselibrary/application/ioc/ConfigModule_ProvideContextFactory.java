/*
 * Hands out the Context of one ConfigModule: each get() asks the module again, and create() only
 * wraps the module in a new factory.
 */
package com.fy.baselibrary.application.ioc;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideContextFactory implements Factory<Context> {
    private final ConfigModule module;

    public ConfigModule_ProvideContextFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null from provideContext throws a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(ConfigModule module) {
        return new ConfigModule_ProvideContextFactory(module);
    }
}
