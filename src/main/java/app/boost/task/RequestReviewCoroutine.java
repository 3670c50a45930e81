package app.boost.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import callbacks.ReviewTask;
import core.UnitValue;
import coroutines.CoroutineContinuation;
import errors.ReviewUnavailableException;
import functions.SuspendFunction2;
import listeners.ReviewFlowListener;
import pending.PendingTask;
import pending.ResultCallback;
import playcore.PlayCoreLogger;
import playcore.ReviewService;
import playcore.ServiceTask;
import review.ReviewManagerImpl;
import runtime.IntrinsicsUtil;
import runtime.SuspendBlock;
import scope.LaunchScope;
import util.IndexOverflow;

public final class RequestReviewCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final TaskViewModel viewModel;
    public final Activity activity;

    public RequestReviewCoroutine(TaskViewModel viewModel, Activity activity, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new RequestReviewCoroutine(viewModel, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RequestReviewCoroutine) create((LaunchScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IndexOverflow.throwOnFailure(result);
        TaskViewModel taskViewModel = this.viewModel;
        // The application context is preferred because it outlives the activity. The activity is
        // used only when it returns null.
        Context context = this.activity;
        Context ctx = context.getApplicationContext();
        if (ctx == null) {
            ctx = context;
        }
        ReviewTask task = new ReviewTask(new ReviewManagerImpl(ctx));
        ReviewManagerImpl impl = ((ReviewManagerImpl) task.impl);
        ReviewManagerImpl.logger.log("requestInAppReview (%s)", new Object[]{impl.packageName});

        PendingTask t;
        // A null service yields a task that has already failed with ReviewUnavailableException
        // instead of throwing. The completion listener added below therefore still runs.
        if (impl.service == null) {
            Object[] objArr = new Object[0];
            PlayCoreLogger logger2 = ReviewManagerImpl.logger;
            // Priority 6 is Log.ERROR, so the message is formatted only when that level is enabled
            // for the PlayCore tag.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.formatMessage(logger2.tag, "Play Store app is either not installed or not the official version", objArr));
            }
            ReviewUnavailableException exception = new ReviewUnavailableException();
            PendingTask task1 = new PendingTask();
            task1.setException(exception);
            t = task1;
        } else {
            ResultCallback callback = new ResultCallback();
            ReviewService tasks = impl.service;
            ServiceTask bindTask = new ServiceTask(impl, callback, callback, 2);
            // The callback and its completion listener are registered under the lock before the
            // connect task is posted, so they are in place before any work reaches the handler.
            synchronized (tasks.lock) {
                tasks.listeners.add(callback);
                callback.task.addOnCompleteListener(new ReviewTask(tasks, 13, callback));
            }
            synchronized (tasks.lock) {
                // getAndIncrement counts connection requests. A previous value above zero only
                // logs at DEBUG (priority 3) that the service is already connected.
                if (tasks.connectedCount.getAndIncrement() > 0) {
                    PlayCoreLogger logger2 = tasks.logger;
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", PlayCoreLogger.formatMessage(logger2.tag, "Already connected to the service.", new Object[0]));
                    }
                }
            }
            ServiceTask connectTask = new ServiceTask(tasks, callback, bindTask, 0);
            tasks.handler().post(connectTask);
            // This completes once the posted work resolves the callback.
            t = callback.task;
        }
        IntrinsicsUtil.checkNotNullExpressionValue(t, "manager.requestReviewFlow()");
        // This runs whether the review flow succeeds or fails, including the already-failed task
        // from the branch above.
        t.addOnCompleteListener(new ReviewFlowListener(task, context, taskViewModel, 5));
        return UnitValue.INSTANCE;
    }
}
