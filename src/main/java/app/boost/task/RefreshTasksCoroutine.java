package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import core.UnitValue;
import coroutines.CoroutineContinuation;
import functions.SuspendFunction2;
import runtime.SuspendBlock;
import scope.LaunchScope;
import util.IndexOverflow;

public final class RefreshTasksCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final TaskViewModel viewModel;

    public RefreshTasksCoroutine(TaskViewModel viewModel, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new RefreshTasksCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RefreshTasksCoroutine) create((LaunchScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IndexOverflow.throwOnFailure(result);
        TaskViewModel viewModel = this.viewModel;
        // The selected category is loaded before the task list, in that order. Neither call runs
        // if the resumed value carried a failure.
        viewModel.loadSelectedCategory();
        viewModel.loadTasks();
        return UnitValue.INSTANCE;
    }
}
