/*
 * Holds suspended state for the view model's seedDefaultCategories and enters that method again
 * when resumed.
 */
package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskViewModelStep extends ContinuationImpl {
    public TaskViewModel viewModelRef;
    public final TaskViewModel viewModel;
    public int label;
    public Object result;

    public TaskViewModelStep(TaskViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value and sets label's sign bit, so label 0 becomes Integer.MIN_VALUE,
        // before passing itself back to seedDefaultCategories.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return viewModel.seedDefaultCategories(this);
    }
}
