// Stand-in for the Google Mobile Ads settings-manager service (not served): keeps what is registered and runs initialisation locally.
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.jl;

public final class AdsSettingsService {
    public InitializationCallback initializationCallback;
    public jl adapterCreator;
    public RequestConfigurationParcel requestConfiguration;

    public void registerInitializationListener(InitializationCallback callback) throws RemoteException {
        this.initializationCallback = callback;
    }

    public void registerAdapterCreator(jl creator) throws RemoteException {
        this.adapterCreator = creator;
    }

    public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        this.requestConfiguration = configuration;
    }

    /** There are no mediation adapters to start, so initialisation completes at once. */
    public void initialize() {
        initializationCallback.onInitialized();
    }
}
