/*
 * A coroutine body that publishes a given list as the new value of the view model's tasksList, so
 * anything observing that holder receives the list.
 */
package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import java.util.List;

public final class SubmitListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskViewModel viewModel;
    public final List items;

    public SubmitListCoroutine(TaskViewModel viewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        // The list is held by reference and handed on as it is, so later changes to it are visible
        // to whoever reads tasksList.
        this.items = list;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SubmitListCoroutine(viewModel, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitListCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Replaces the whole value in one step rather than editing the current list.
        viewModel.tasksList.setValue(items);
        return Unit.INSTANCE;
    }
}
