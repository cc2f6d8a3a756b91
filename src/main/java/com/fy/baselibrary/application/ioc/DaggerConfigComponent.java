/*
 * Dagger component built from a required ConfigModule. It wraps the module's context and
 * ConfigBiuder factories in DoubleCheck providers when constructed, and the two getters read
 * through those providers.
 */
package com.fy.baselibrary.application.ioc;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfigComponent implements ConfigComponent {
    private Provider<Context> provideContextProvider;
    private Provider<ConfigUtils.ConfigBiuder> provideCerProvider;

    private DaggerConfigComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ConfigUtils.ConfigBiuder getConfigBiuder() {
        return provideCerProvider.get();
    }

    @Override
    public Context getContext() {
        return provideContextProvider.get();
    }

    /**
     * DoubleCheck caches the first result, so each module method runs at most once per component
     * and later calls return that same object.
     */
    private void initialize(final Builder builder) {
        this.provideContextProvider =
                DoubleCheck.provider(
                        ConfigModule_ProvideContextFactory.create(builder.configModule));
        this.provideCerProvider =
                DoubleCheck.provider(ConfigModule_ProvideCerFactory.create(builder.configModule));
    }

    public static final class Builder {
        private ConfigModule configModule;

        private Builder() {
        }

        public ConfigComponent build() {
            // Calling build without configModule fails here instead of at the first getter call.
            if (configModule == null) {
                throw new IllegalStateException(
                        ConfigModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerConfigComponent(this);
        }

        public Builder configModule(ConfigModule configModule) {
            // A null module is rejected at once, so build never sees a null set explicitly.
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }
    }
}
