/*
 * A coroutine body that shows the interstitial ad last stored on the view model, if there is one,
 * over the given activity. It depends on LoadInterstitialCoroutine having run earlier and on
 * InterstitialLoadCallback having stored a loaded ad. When no load has succeeded, sessionSettings
 * is null and nothing happens.
 */
package app.boost.task;

import android.app.Activity;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import interstitial.Interstitial;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ShowInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskViewModel viewModel;
    public final Activity activity;

    public ShowInterstitialCoroutine(TaskViewModel viewModel, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowInterstitialCoroutine(viewModel, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowInterstitialCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Interstitial ad = viewModel.sessionSettings;
        // A null field, from no load yet or from a failed load, is skipped without error. The
        // stored ad is left in place after it is shown.
        if (ad != null) {
            ad.show(activity);
        }
        return Unit.INSTANCE;
    }
}
