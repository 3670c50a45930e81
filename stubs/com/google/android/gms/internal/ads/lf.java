// Stand-in for the Google Mobile Ads flag type (not served): a keyed flag with a default value.
package com.google.android.gms.internal.ads;

import ads.client.AdsRuntime;

public final class lf {
    /** Run initialisation on executor tr.a. */
    public static final lf a = new lf("init_executor_a", false);
    /** Run initialisation on executor tr.b. */
    public static final lf b = new lf("init_executor_b", false);

    public final String key;
    public final Object defaultValue;

    public lf(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /** The current value of this flag. */
    public Object j() {
        return AdsRuntime.instance.settings.a(this);
    }
}
