package app.tasks;

import com.zalvilio.boostactivity.ui.view.CategoriesEditMenu;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * One-shot coroutine step that reloads the task list for a CategoriesEditMenu.
 */
public final class CategoriesEditMenuCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoriesEditMenu menu;

    public CategoriesEditMenuCoroutine(CategoriesEditMenu categoriesEditMenu, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        this.menu = categoriesEditMenu;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CategoriesEditMenuCoroutine(this.menu, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast and passed along. The work happens in invokeSuspend on the new copy,
        // and the caller always gets the unit value back.
        CategoriesEditMenuCoroutine categoriesEditMenuCoroutine =
                (CategoriesEditMenuCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        categoriesEditMenuCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        int state = CategoriesEditMenu.DEFAULT_STATE;
        // The view model is fetched through the menu's lazy holder, so the first run here may
        // create it.
        TaskViewModel taskViewModel =
                (TaskViewModel) this.menu.viewModelLazy.getValue();
        taskViewModel.loadTasks();
        return kotlin.Unit.INSTANCE;
    }
}
