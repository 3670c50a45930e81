/*
 * Sends video lifecycle events across a binder to a remote IVideoLifecycleCallbacks object. Each
 * method obtains a parcel with g0, writes any argument, and sends it with R1 under a fixed code:
 * start 1, end 2, play 3, pause 4, mute change 5.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.aa;
import com.google.android.gms.internal.ads.y9;

public final class VideoLifecycleCallbacksProxy extends y9 implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public final void onVideoMuteChanged(boolean isMuted) {
        Parcel obtainParcel = g0();
        ClassLoader classLoader = aa.a;
        // The boolean travels as an int: 1 for muted, 0 otherwise.
        obtainParcel.writeInt(isMuted ? 1 : 0);
        R1(obtainParcel, 5);
    }

    @Override
    public final void onVideoEnd() {
        R1(g0(), 2);
    }

    @Override
    public final void onVideoStart() {
        R1(g0(), 1);
    }

    @Override
    public final void onVideoPlay() {
        R1(g0(), 3);
    }

    @Override
    public final void onVideoPause() {
        R1(g0(), 4);
    }
}
