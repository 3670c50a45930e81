/*
 * A coroutine body that asks the Play In-App Review library for review info and hands the outcome
 * to a ReviewFlowListener. The request is asynchronous: this method returns right after it
 * registers the listener. Once the task completes, the listener receives the manager, the activity
 * and the view model and carries on from there.
 */
package app.boost.task;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import listeners.ReviewFlowListener;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import intrinsics.IntrinsicsUtil;

public final class RequestReviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskViewModel viewModel;
    public final Activity activity;

    public RequestReviewCoroutine(TaskViewModel viewModel, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RequestReviewCoroutine(viewModel, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RequestReviewCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TaskViewModel taskViewModel = this.viewModel;
        // The listener receives the activity itself, not the application context that the manager
        // is built from.
        Context context = this.activity;
        Context ctx = context.getApplicationContext();
        // Falls back to the activity when getApplicationContext returns null, so the factory
        // always gets a non-null context.
        if (ctx == null) {
            ctx = context;
        }
        ReviewManager manager = ReviewManagerFactory.create(ctx);

        Task<ReviewInfo> t = manager.requestReviewFlow();
        // The checked call throws at once if the library returned a null task, instead of failing
        // later at addOnCompleteListener.
        IntrinsicsUtil.checkNotNullExpressionValue(t, "manager.requestReviewFlow()");
        // This runs whether the review flow succeeds or fails, including the already-failed task
        // that the library returns when it has no review service.
        t.addOnCompleteListener(new ReviewFlowListener(manager, context, taskViewModel, 5));
        return Unit.INSTANCE;
    }
}
