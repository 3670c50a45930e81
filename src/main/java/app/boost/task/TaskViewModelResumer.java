/*
 * Holds suspended state for the view model's maybeShowAd and enters that method again when
 * resumed.
 */
package app.boost.task;

import android.app.Activity;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskViewModelResumer extends ContinuationImpl {
    public TaskViewModel viewModelRef;
    public final TaskViewModel viewModel;
    public Activity activity;
    public int label;
    public Object result;

    public TaskViewModelResumer(TaskViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label, so label 1 becomes 0x80000001.
        // It then calls maybeShowAd again, with this object as the continuation and null as the
        // first argument.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.maybeShowAd(null, this);
    }
}
