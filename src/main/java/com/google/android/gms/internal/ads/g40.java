/*
 * Holds nine of the fifteen views its constructor takes: a, d, g, i, k and l are accepted but not
 * stored, so only b, c, e, f, h, j, m, n and o can be read back.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

/** The activity_main view binding; its fields follow the constructor's order, a to o. */
public final class g40 {
    public final View b;
    public final View c;
    public final View e;
    public final View f;
    public final View h;
    public final View j;
    public final View m;
    public final View n;
    public final View o;

    public g40(View a, View b, View c, View d, View e, View f, View g, View h, View i, View j, View k, View l,
            View m, View n, View o) {
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;
        this.h = h;
        this.j = j;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}
