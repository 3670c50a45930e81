/*
 * Adapts an AppMeasurementDelegate to the AppMeasurementBase type. Each overridden call is passed
 * to the delegate with the same arguments, and its result is returned unchanged. The class keeps
 * no state of its own beyond the delegate and adds no checks, so any exception from the delegate
 * reaches the caller.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import analytics.AppMeasurementDelegate;

public final class AppMeasurementForwarder extends AppMeasurementBase {
    /**
     * Set once in the constructor and used by every method; a null delegate is not checked here,
     * so each call would then throw NullPointerException.
     */
    public final AppMeasurementDelegate delegate;

    public AppMeasurementForwarder(AppMeasurementDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setUserId(String str) {
        this.delegate.setUserId(str);
    }

    @Override
    public final void unsubscribe(String str) {
        this.delegate.unsubscribe(str);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        // The map is the delegate's own return value, handed back without a copy being made here.
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override
    public final void setConsentDefaults(Bundle bundle) {
        this.delegate.setConsentDefaults(bundle);
    }

    @Override
    public final long currentTimeMillis() {
        // The time comes from the delegate rather than from System.currentTimeMillis, so it
        // follows whatever clock the delegate uses.
        return this.delegate.currentTimeMillis();
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override
    public final void setEventListener(String str, String str2, Bundle bundle) {
        this.delegate.setEventListener(str, str2, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }
}
