package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final TaskViewModel viewModel;

    public InterstitialLoadCallback(TaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // Clearing it on failure keeps an earlier ad from being shown. ShowInterstitialCoroutine
        // skips a null value.
        viewModel.sessionSettings = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd loaded) {
        InterstitialAd ad = loaded;
        viewModel.sessionSettings = ad;
    }
}
