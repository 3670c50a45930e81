package app.boost.task;

import android.app.Activity;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import core.UnitValue;
import coroutines.CoroutineContinuation;
import functions.SuspendFunction2;
import interstitial.Interstitial;
import runtime.SuspendBlock;
import scope.LaunchScope;
import util.IndexOverflow;

public final class ShowInterstitialCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final TaskViewModel viewModel;
    public final Activity activity;

    public ShowInterstitialCoroutine(TaskViewModel viewModel, Activity activity, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new ShowInterstitialCoroutine(viewModel, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowInterstitialCoroutine) create((LaunchScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, so a failed launch never shows an ad.
        IndexOverflow.throwOnFailure(result);
        // This holds the interstitial from the last successful load. It is null before any load
        // and after a failed one, and then nothing is shown.
        Interstitial ad = viewModel.sessionSettings;
        if (ad != null) {
            ad.show(activity);
        }
        return UnitValue.INSTANCE;
    }
}
