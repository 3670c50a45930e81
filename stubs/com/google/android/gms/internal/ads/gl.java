// Stand-in for the Google Mobile Ads mediation adapter creator (not served): a local binder with no adapters.
package com.google.android.gms.internal.ads;

public final class gl extends z9 implements jl {
    public gl() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }
}
