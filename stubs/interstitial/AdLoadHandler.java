// Stand-in for Google Mobile Ads' ad-load callback (not served; the app names it AdLoadHandler): told when an ad loaded or failed to load.
package interstitial;

import ads.AdLoadError;

public abstract class AdLoadHandler {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
