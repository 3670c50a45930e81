// Stand-in for Google Mobile Ads' interstitial ad (not served; the app names it Interstitial): loads on the main looper without network traffic and shows as a full-screen dialog.
package interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import ads.AdRequestSpec;

import ads.client.AdLoadCallbackStub;
import ads.client.AdResponse;

public abstract class Interstitial {
    private static final String DOMAIN = "com.google.android.gms.ads";

    /**
     * Reports later on the main looper: an invalid-request error for a blank ad unit id, a network
     * error without an active connection, otherwise a loaded ad.
     */
    public static void load(Context context, String adUnitId, AdRequestSpec adRequest, AdLoadHandler callback) {
        Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            AdLoadCallbackStub stub = new AdLoadCallbackStub(callback, new Local());
            if (TextUtils.isEmpty(adUnitId == null ? null : adUnitId.trim())) {
                stub.onAdResult(new AdResponse(AdRequestSpec.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit ID is blank.", DOMAIN));
                return;
            }
            ConnectivityManager connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                stub.onAdResult(new AdResponse(AdRequestSpec.ERROR_CODE_NETWORK_ERROR, "Network error: no active network connection.", DOMAIN));
                return;
            }
            // Any connected network gives a loaded ad here with no request sent, unlike Google
            // Mobile Ads, which fetches the ad and can still fail, for example with no fill.
            stub.onAdLoaded();
        });
    }

    public abstract void show(Activity activity);

    private static final class Local extends Interstitial {
        @Override
        public void show(Activity activity) {
            // Shows only a full-screen dialog with an "Ad" label, not the served ad content.
            TextView content = new TextView(activity);
            content.setText("Ad");
            content.setGravity(Gravity.CENTER);
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(content);
            dialog.show();
        }
    }
}
