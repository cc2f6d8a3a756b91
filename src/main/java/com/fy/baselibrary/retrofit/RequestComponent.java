/*
 * Dagger singleton component that injects RequestModule's bindings into a RequestUtils instance.
 */
package com.fy.baselibrary.retrofit;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {RequestModule.class})
@Singleton
public interface RequestComponent {

    void inJect(RequestUtils requestUtils);
}
