/*
 * Receives binder transactions for an ad load callback and passes them on to an AdLoadHandler. O3
 * dispatches on the transaction code to onAdLoaded or onAdResult. Each of those forwards only when
 * a handler is set. A load is reported only together with a non-null result object, which is fixed
 * at construction.
 */
package ads.client;

import android.os.Parcel;

import interstitial.AdLoadHandler;

import com.google.android.gms.internal.ads.aa;
import com.google.android.gms.internal.ads.z9;

public final class AdLoadCallbackStub extends z9 implements AdLoadCallback {
    public final AdLoadHandler listener;
    public final Object result;
    public AdLoadCallbackStub(AdLoadHandler adLoadListener, Object obj) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.listener = adLoadListener;
        this.result = obj;
    }

    // Transaction 1 reports a load, transaction 2 carries a response parcel.
    @Override
    public final boolean O3(int code, Parcel parcel, Parcel parcel2) {
        if (code == 1) {
            onAdLoaded();
        } else if (code != 2) {
            // Any code other than 1 or 2 returns false and writes no reply.
            return false;
        } else {
            AdResponse adResponse = (AdResponse) aa.a(parcel, AdResponse.CREATOR);
            aa.b(parcel);
            onAdResult(adResponse);
        }
        // Both handled codes write an empty exception header into the reply before returning true.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onAdLoaded() {
        AdLoadHandler adLoadListener = this.listener;
        if (adLoadListener != null) {
            Object obj = this.result;
            if (obj != null) {
                adLoadListener.onAdLoaded(obj);
            }
        }
    }

    @Override
    public final void onAdResult(AdResponse adResponse) {
        AdLoadHandler adLoadListener = this.listener;
        if (adLoadListener != null) {
            // Every response is reported to the handler as a load failure, after conversion by
            // toResult.
            adLoadListener.onAdFailedToLoad(adResponse.toResult());
        }
    }
}
