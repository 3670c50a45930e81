package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import coroutines.CoroutineContinuation;
import runtime.BaseContinuation;

public final class TaskViewModelStep extends BaseContinuation {
    public TaskViewModel viewModelRef;
    public final TaskViewModel viewModel;
    public int label;
    public Object result;

    public TaskViewModelStep(TaskViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags a resumption, so seedDefaultCategories continues from its
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return TaskViewModel.seedDefaultCategories(viewModel, this);
    }
}
