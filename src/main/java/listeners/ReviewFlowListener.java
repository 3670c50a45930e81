/*
 * Handles the result of requesting review info from the Play review API: a successful task's
 * ReviewInfo is passed, with the activity, to launchReviewFlow on the stored ReviewManager.
 */
package listeners;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

/**
 * Completion of the review request: on success the review flow is launched over the activity; a
 * failed request is dropped.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final Context activity;
    public final TaskViewModel viewModel;
    public final int kind;

    public ReviewFlowListener(ReviewManager manager, Context activity, TaskViewModel viewModel, int kind) {
        this.manager = manager;
        this.activity = activity;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // getResult is read only after success, as a failed task throws from it; activity must
            // be an Activity, or the cast throws ClassCastException.
            manager.launchReviewFlow((Activity) activity, task.getResult());
        }
    }
}
