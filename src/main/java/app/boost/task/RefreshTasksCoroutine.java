/*
 * A coroutine body that reloads the task screen's data by calling the view model's two load
 * methods one after the other and then completing with Unit.
 */
package app.boost.task;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class RefreshTasksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskViewModel viewModel;

    public RefreshTasksCoroutine(TaskViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshTasksCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a new instance for the given continuation and runs it at once, with Unit as its
        // start value.
        return ((RefreshTasksCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        TaskViewModel viewModel = this.viewModel;
        // The selected category is loaded first and the tasks after it, in that order, both on the
        // same view model.
        viewModel.loadSelectedCategory();
        viewModel.loadTasks();
        return Unit.INSTANCE;
    }
}
