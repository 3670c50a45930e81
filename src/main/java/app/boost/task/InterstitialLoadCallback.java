/*
 * Receives the outcome of an interstitial ad load and keeps it on the view model: a loaded ad is
 * stored in sessionSettings, and a failed load sets that field to null so
 * ShowInterstitialCoroutine finds nothing to show.
 */
package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import ads.AdLoadError;
import interstitial.AdLoadHandler;
import interstitial.Interstitial;

public final class InterstitialLoadCallback extends AdLoadHandler {
    public final TaskViewModel viewModel;

    public InterstitialLoadCallback(TaskViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        viewModel.sessionSettings = null;
    }

    @Override
    public final void onAdLoaded(Object loaded) {
        Interstitial ad = (Interstitial) loaded;
        viewModel.sessionSettings = ad;
    }
}
