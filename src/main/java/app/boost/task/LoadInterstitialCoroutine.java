/*
 * A coroutine body that starts loading one interstitial ad and returns at once, without waiting
 * for the load. The ad unit id is read from a string resource. The result arrives later through
 * InterstitialLoadCallback, which writes it to the view model's sessionSettings field, where
 * ShowInterstitialCoroutine reads it.
 */
package app.boost.task;

import android.content.Context;

import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import ads.AdRequestSpec;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import interstitial.Interstitial;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class LoadInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final AdRequestSpec adRequest;
    public final TaskViewModel viewModel;

    public LoadInterstitialCoroutine(Context context, AdRequestSpec adRequest, TaskViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.adRequest = adRequest;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AdRequestSpec adRequest = this.adRequest;
        TaskViewModel viewModel = this.viewModel;
        return new LoadInterstitialCoroutine(context, adRequest, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadInterstitialCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any load is started.
        ResultKt.throwOnFailure(result);
        Context context = this.context;
        Interstitial.load(context, context.getString(R.string.Ad_MyFirstIntersticial), adRequest, new InterstitialLoadCallback(viewModel));
        return Unit.INSTANCE;
    }
}
