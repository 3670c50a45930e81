// Stand-in for the Google Mobile Ads flag definitions (not served): the flags read here and the loading of their values.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.client.AdsRuntime;

public final class me {
    /** Initialise on a background thread. */
    public static final lf N8 = new lf("init_on_bg_thread", false);
    /** Launch overlay intents as a new task with the custom-tabs opt-out. */
    public static final lf K3 = new lf("launch_new_task_opt_out", false);
    /** Prepare overlay intents as a custom tab. */
    public static final lf J3 = new lf("launch_custom_tab", false);

    /** Loads the flag values for this context; repeated calls reload them. */
    public static void a(Context context) {
        AdsRuntime.instance.settings.load(context);
    }
}
