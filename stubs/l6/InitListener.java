// Stand-in for the Google Mobile Ads initialisation-complete listener (not served): the app's listener, told when initialisation ends.
package l6;

import x2.AdsLogger;

public final class InitListener {
    public void onInitializationComplete() {
        AdsLogger.info("Mobile ads initialization complete");
    }
}
