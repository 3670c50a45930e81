// Stand-in for the Google Mobile Ads mediation adapter-creator binder interface (not served).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface jl extends IInterface {
}
