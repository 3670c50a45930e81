package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import core.UnitValue;
import coroutines.CoroutineContinuation;
import functions.SuspendFunction2;
import runtime.SuspendBlock;
import scope.LaunchScope;
import util.IndexOverflow;

import java.util.List;

public final class SubmitListCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final TaskViewModel viewModel;
    public final List items;

    /**
     * The list is held in a field because create rebuilds this block from its fields, passing the
     * same list reference.
     */
    public SubmitListCoroutine(TaskViewModel viewModel, List list, CoroutineContinuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
        this.items = list;
    }

    @Override
    public final CoroutineContinuation create(Object value, CoroutineContinuation completion) {
        return new SubmitListCoroutine(viewModel, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitListCoroutine) create((LaunchScope) scope, (CoroutineContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IndexOverflow.throwOnFailure(result);
        // Publishes the list captured when the block was built, not one read at run time. This
        // runs only if the resumed value held no failure.
        viewModel.tasksList.setValue(items);
        return UnitValue.INSTANCE;
    }
}
