/*
 * Singleton Dagger component over ConfigModule, exposing the Context and ConfigUtils.ConfigBiuder
 * that module provides.
 */
package com.fy.baselibrary.application.ioc;

import android.content.Context;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ConfigModule.class)
public interface ConfigComponent {
    Context getContext();

    ConfigUtils.ConfigBiuder getConfigBiuder();
}
