/*
 * Supplies the Hilt singleton component: get builds a new component from the generated builder
 * each time it is called, giving it an ApplicationContextModule around app. app is cast to
 * Context, so a non-Context value throws ClassCastException on get.
 */
package com.zalvilio.boostactivity;

import android.content.Context;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Builds the app's Hilt singleton component (kind 22) for BoostActivity's component manager. */
public final class ComponentFactory implements ComponentSupplier {
    public final int kind;
    public final Object app;

    public ComponentFactory(int kind, Object app) {
        this.kind = kind;
        this.app = app;
    }

    @Override
    public Object get() {
        return DaggerBoostActivity_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule((Context) app))
                .build();
    }
}
