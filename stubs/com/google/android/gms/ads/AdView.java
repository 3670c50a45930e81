// Stand-in for Google Mobile Ads' AdView (not served): a banner that records the request it loads and shows an "Ad" label for it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdRequestSpec;

public class AdView extends FrameLayout {
    private AdRequestSpec loadedRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Here loadAd fetches nothing and only shows a fixed "Ad" label, unlike Google Mobile Ads,
     * which requests a real ad over the network.
     */
    public void loadAd(AdRequestSpec request) {
        loadedRequest = request;
        if (getChildCount() == 0) {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setContentDescription("Ad loaded");
    }

    /** The request of the last loadAd, or null before any. */
    public AdRequestSpec getLoadedRequest() {
        return loadedRequest;
    }
}
