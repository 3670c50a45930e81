package app.boost.task;

import android.content.Context;

import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import ads.AdRequestSpec;
import core.UnitValue;
import coroutines.CoroutineContinuation;
import functions.SuspendFunction2;
import interstitial.Interstitial;
import runtime.SuspendBlock;
import scope.LaunchScope;
import util.IndexOverflow;

public final class LoadInterstitialCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final Context context;
    public final AdRequestSpec adRequest;
    public final TaskViewModel viewModel;

    public LoadInterstitialCoroutine(Context context, AdRequestSpec adRequest, TaskViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.context = context;
        this.adRequest = adRequest;
        this.viewModel = viewModel;
    }

    /**
     * Rebuilds the block from the same context, request and view model. Only the completion
     * differs.
     */
    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        AdRequestSpec adRequest = this.adRequest;
        TaskViewModel viewModel = this.viewModel;
        return new LoadInterstitialCoroutine(context, adRequest, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadInterstitialCoroutine) create((LaunchScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IndexOverflow.throwOnFailure(result);
        Context context = this.context;
        // The ad unit id comes from a string resource. Loading is asynchronous: this block returns
        // at once, and sessionSettings changes only when InterstitialLoadCallback fires.
        Interstitial.load(context, context.getString(R.string.Ad_MyFirstIntersticial), adRequest, new InterstitialLoadCallback(viewModel));
        return UnitValue.INSTANCE;
    }
}
