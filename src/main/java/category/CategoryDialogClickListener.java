/*
 * Reacts to a choice in a category list dialog. If the chosen option equals the text "Add New
 * Category", it opens a fresh add-category dialog through CategoryDialogController. Otherwise it
 * posts the category at the same index to the view model's pendingCategoryUpdate.
 */
package category;

import android.content.Context;
import android.content.DialogInterface;

import app.support.CategoryDialogController;

import com.zalvilio.boostactivity.ui.view.MainActivity;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import intrinsics.IntrinsicsUtil;
import model.Category;

public final class CategoryDialogClickListener implements DialogInterface.OnClickListener {
    public final ArrayList options;
    public final TaskViewModel taskViewModel;
    public final Context context;
    public final List categories;

    public CategoryDialogClickListener(ArrayList arrayList, TaskViewModel taskViewModel, MainActivity mainActivity, ArrayList arrayList2) {
        this.options = arrayList;
        this.taskViewModel = taskViewModel;
        this.context = mainActivity;
        this.categories = arrayList2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList options = this.options;
        IntrinsicsUtil.checkNotNullParameter(options, "$options");
        TaskViewModel taskViewModel = this.taskViewModel;
        IntrinsicsUtil.checkNotNullParameter(taskViewModel, "$taskViewModel");
        Context context = this.context;
        IntrinsicsUtil.checkNotNullParameter(context, "$context");
        List categoryListWithoutCategoryAll = this.categories;
        IntrinsicsUtil.checkNotNullParameter(categoryListWithoutCategoryAll, "$categoryListWithoutCategoryAll");
        // The same index reads both lists. Every option other than the add entry at position i
        // must therefore have its Category at position i in categories, or the wrong category is
        // posted or get throws.
        if (IntrinsicsUtil.areEqual(options.get(which), "Add New Category")) {
            // The three nulls leave the new controller's other constructor fields unset.
            new CategoryDialogController(taskViewModel, null, null, null).showAddCategoryDialog(context);
        } else {
            taskViewModel.pendingCategoryUpdate.postValue((Category) categoryListWithoutCategoryAll.get(which));
        }
    }
}
