/*
 * Plain holder of one final TaskViewModel reference, set at construction; the class itself adds no
 * behaviour.
 */
package categorymenu;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

/**
 * Holds the view model for the category options menu; DialogClickHandler kind 1 handles its items.
 */
public final class CategoryMenu {
    public final TaskViewModel viewModel;

    public CategoryMenu(TaskViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
