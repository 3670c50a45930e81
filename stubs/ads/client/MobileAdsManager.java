// Stand-in for the Google Mobile Ads settings manager behind initialize() (not served): init state, queued listeners and the settings service.
package ads.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import l6.InitListener;
import o2.p_2;

public final class MobileAdsManager {
    private static MobileAdsManager instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitListener> listeners = new ArrayList<>();
    public AdsSettingsService service;
    public p_2 requestConfiguration = new p_2();

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    /** Creates the settings service once. */
    public void initializeSettings(Context context) {
        if (service == null) {
            service = new AdsSettingsService();
        }
    }

    /** Runs the initialisation; the registered callback ends it. */
    public void initializeAds(Context context) {
        service.initialize();
    }

    /** Tells the queued listeners and empties the queue. */
    public void dispatchListeners() {
        List<InitListener> pending;
        synchronized (lock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (InitListener listener : pending) {
            listener.onInitializationComplete();
        }
    }
}
