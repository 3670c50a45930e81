// Stand-in for the Google Mobile Ads "initialisation done" callback (not served): ends initialisation and tells the queued listeners.
package ads.client;

public final class InitializationCallback {
    public final MobileAdsManager manager;

    public InitializationCallback(MobileAdsManager manager) {
        this.manager = manager;
    }

    public void onInitialized() {
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
        }
        manager.dispatchListeners();
    }
}
