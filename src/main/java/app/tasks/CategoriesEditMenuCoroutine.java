package app.tasks;

import com.zalvilio.boostactivity.ui.view.CategoriesEditMenu;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import o7.p_2;

import app.eventloop.t_2;

/**
 * One-shot coroutine step that reloads the task list for a CategoriesEditMenu.
 */
public final class CategoriesEditMenuCoroutine extends k7.g_2 implements p_2 {
    public final CategoriesEditMenu menu;

    public CategoriesEditMenuCoroutine(CategoriesEditMenu categoriesEditMenu, i7.e_2 continuation) {
        super(continuation);

        this.menu = categoriesEditMenu;
    }

    @Override
    public final i7.e_2 a(Object obj, i7.e_2 continuation) {
        return new CategoriesEditMenuCoroutine(this.menu, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // The first argument is only cast and passed along. The work happens in g on the new copy,
        // and the caller always gets the unit value back.
        CategoriesEditMenuCoroutine categoriesEditMenuCoroutine =
                (CategoriesEditMenuCoroutine) a((t_2) obj, (i7.e_2) obj2);
        f7.g_2 unit = f7.g_2.a;
        categoriesEditMenuCoroutine.g(unit);
        return unit;
    }

    @Override
    public final Object g(Object obj) {
        d5.b_2.X(obj);
        int state = CategoriesEditMenu.DEFAULT_STATE;
        // The view model is fetched through the menu's lazy holder, so the first run here may
        // create it.
        TaskViewModel taskViewModel =
                (TaskViewModel) this.menu.viewModelLazy.getValue();
        taskViewModel.loadTasks();
        return f7.g_2.a;
    }
}
