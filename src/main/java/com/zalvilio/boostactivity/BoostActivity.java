/*
 * Application subclass that runs Hilt injection once and then starts mobile ads initialization.
 * onCreate first injects, then claims initialization under the manager's lock so later callers are
 * queued or notified instead. Under a second lock it then sets up the manager's settings and
 * registrations and picks where initializeAds runs.
 */
package com.zalvilio.boostactivity;

import android.app.Application;
import android.os.RemoteException;

import dagger.hilt.internal.GeneratedComponentManager;

import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.tr;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import java.util.Objects;

import dagger.hilt.android.HiltAndroidApp;

import l6.InitListener;

import o2.p_2;

import ads.client.AdsRuntime;
import ads.client.InitTask;
import ads.client.InitializationCallback;
import ads.client.MobileAdsManager;
import ads.client.RequestConfigurationParcel;

import x2.AdsLogger;

@HiltAndroidApp
public final class BoostActivity extends Application implements GeneratedComponentManager<Object> {
    public static final int UNSET_STATE = 0;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentFactory(22, this));
    /**
     * Guards injectIfNeeded so the generated component is fetched and checked only on the first
     * call.
     */
    public boolean injected = false;

    /**
     * Each call also runs super.onCreate(), even once injected, so onCreate must not call super
     * itself.
     */
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // The cast throws if the generated component does not implement BoostComponent;
            // requireNonNull throws on null.
            BoostComponent boostComponent = (BoostComponent) generatedComponent();
            Objects.requireNonNull(boostComponent);
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    public final void onCreate() {
        injectIfNeeded();
        InitListener initListener = new InitListener();
        MobileAdsManager mobileAdsManager = MobileAdsManager.getInstance();
        // Only the first caller goes on to initialize; later callers are queued or notified.
        synchronized (mobileAdsManager.lock) {
            if (mobileAdsManager.initializing) {
                mobileAdsManager.listeners.add(initListener);
                return;
            } else if (mobileAdsManager.initialized) {
                mobileAdsManager.dispatchListeners();
                return;
            }
            // Set while still holding the lock, so any caller arriving before initialization ends
            // takes the queued branch above.
            mobileAdsManager.initializing = true;
            mobileAdsManager.listeners.add(initListener);
        }
        synchronized (mobileAdsManager.settingsLock) {
            // A RemoteException here skips the remaining registrations but not the thread choice
            // below, because the catch sits inside the settingsLock block.
            try {
                mobileAdsManager.initializeSettings(this);
                mobileAdsManager.service.registerInitializationListener(new InitializationCallback(mobileAdsManager));
                mobileAdsManager.service.registerAdapterCreator(new gl());
                // The parcel is sent only when a field differs from -1: a=-1, b=-1 sends nothing;
                // a=1, b=-1 sends it.
                if (mobileAdsManager.requestConfiguration.a != -1 || mobileAdsManager.requestConfiguration.b != -1) {
                    p_2 requestConfiguration = mobileAdsManager.requestConfiguration;
                    try {
                        mobileAdsManager.service.setRequestConfiguration(new RequestConfigurationParcel(requestConfiguration));
                    } catch (RemoteException e) {
                        AdsLogger.warn("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e2) {
                AdsLogger.error("MobileAdsSettingManager initialization failed", e2);
            }
            me.a(this);
            // Both this flag and me.N8 must be true to use executor tr.a with InitTask mode 0.
            if (((Boolean) lf.a.j()).booleanValue() && ((Boolean) AdsRuntime.instance.settings.a(me.N8)).booleanValue()) {
                AdsLogger.info("Initializing on bg thread");
                tr.a.execute(new InitTask(mobileAdsManager, this, 0));
            } else if (((Boolean) lf.b.j()).booleanValue() && ((Boolean) AdsRuntime.instance.settings.a(me.N8)).booleanValue()) {
                tr.b.execute(new InitTask(mobileAdsManager, this, 1));
            } else {
                AdsLogger.info("Initializing on calling thread");
                // Runs synchronously while settingsLock is held, on the thread that called
                // onCreate.
                mobileAdsManager.initializeAds(this);
            }
        }
    }
}
