/*
 * Coroutine body that, when run, asks the edit menu's task view model to reload its tasks. invoke
 * builds a fresh copy bound to the same menu through create and runs that copy's body at once, so
 * every run works on the menu captured at construction.
 */
package app.tasks;

import com.zalvilio.boostactivity.ui.view.CategoriesEditMenu;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CategoriesEditMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoriesEditMenu menu;

    public CategoriesEditMenuCoroutine(CategoriesEditMenu categoriesEditMenu, Continuation continuation) {
        super(2, continuation);

        this.menu = categoriesEditMenu;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the menu is carried over and the incoming value is ignored, so every copy reloads
        // the same menu's tasks.
        return new CategoriesEditMenuCoroutine(this.menu, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only passed along. The work happens in invokeSuspend on the new copy,
        // and the caller always gets the unit value back.
        CategoriesEditMenuCoroutine categoriesEditMenuCoroutine =
                (CategoriesEditMenuCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        categoriesEditMenuCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it resumed with is a failure, so the reload only runs on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        int state = CategoriesEditMenu.DEFAULT_STATE;
        TaskViewModel taskViewModel =
                (TaskViewModel) this.menu.viewModelLazy.getValue();
        // The reload goes through the view model taken from the menu's lazy holder, so this runs
        // against the menu's own view model and not a new one.
        taskViewModel.loadTasks();
        return Unit.INSTANCE;
    }
}
