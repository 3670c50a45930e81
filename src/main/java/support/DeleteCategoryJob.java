/*
 * Coroutine block written as a state machine: invoke makes a fresh copy through create, bound to
 * the given completion, and runs invokeSuspend with Unit. If the store's delete suspends, the
 * coroutine machinery later resumes this same object with the delete's result; either way refresh
 * runs once the delete has finished.
 */
package support;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import model.Category;

/**
 * Coroutine block that deletes one category from the store. What happens to its tasks is left to
 * the store.
 */
public final class DeleteCategoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TaskViewModel viewModel;
    public final Category category;
    public int label;

    public DeleteCategoryJob(TaskViewModel viewModel, Category category, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.category = category;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DeleteCategoryJob(viewModel, category, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteCategoryJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Label 0 starts the delete; label 1 is the resumption after the store suspended.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so a resumption after suspension enters case 1 and does not
                // delete again.
                label = 1;
                if (viewModel.categoryStore.deleteCategory(category, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed delete arrives here as a failure result and is thrown, so refresh never
                // runs for it.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The category is gone from storage now: reload the categories and tasks.
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}
