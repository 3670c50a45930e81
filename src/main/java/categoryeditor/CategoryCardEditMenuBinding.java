/*
 * Only viewModel is fixed at construction; the four other fields are public and mutable, so any
 * holder of this object can replace them, and reading one before it is assigned gives null, not an
 * exception.
 */
package categoryeditor;

import android.app.Dialog;

import app.ui.category.CategoryAdapter;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import databinding.CategoriesEditMenuBinding;

import model.Category;

import java.util.ArrayList;

/**
 * State of the full-screen "edit categories" dialog. DialogClickHandler kind 1 fills the binding,
 * dialog, list and adapter, which stay null until then.
 */
public final class CategoryCardEditMenuBinding {
    public final TaskViewModel viewModel;
    public CategoriesEditMenuBinding binding;
    public Dialog dialog;
    public ArrayList<Category> categoryList;
    public CategoryAdapter categoryAdapter;

    public CategoryCardEditMenuBinding(TaskViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
