package app.ui.category;

import android.content.Context;
import android.content.DialogInterface;

import recycler.DiffResult;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import ktx.CollectionsKt;
import ktx.CoroutineBuilders;

import provider.CategoryProvider;

import util.IntrinsicsUtil;

import model.Category;

import diff.DiffUtils;

import support.DeleteCategoryJob;
import app.boost.task.DiffCallback;

import java.util.ArrayList;

public final class DeleteCategoryListener implements DialogInterface.OnClickListener {

    public final CategoryViewHolder holder;

    public DeleteCategoryListener(CategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CategoryAdapter adapter = holder.adapter;
        Category category = holder.category;
        TaskViewModel taskViewModel = adapter.taskViewModel;
        /*We delete the category*/
        CoroutineBuilders.launch(IntrinsicsUtil.viewModelScope(taskViewModel), null, new DeleteCategoryJob(taskViewModel, category, null), 3);
        /*Refresh the category data of the view model*/
        Context context = taskViewModel.context;
        // launch does not wait for the job, so these reloads may run before the category is gone
        // from storage.
        Category currentCategory = CategoryProvider.loadCurrentCategory(context);
        taskViewModel.currentCategory.setValue(currentCategory);
        Category defaultCategory = CategoryProvider.loadDefaultCategory(context);
        taskViewModel.defaultCategory.setValue(defaultCategory);
        taskViewModel.refresh();
        /*We eliminate the category of the data set*/
        ArrayList<Category> listUpdated = CollectionsKt.minus(adapter.categories, category);
        // The diff compares the old list with the new one, so it must be built before
        // adapter.categories is replaced.
        DiffCallback diffCallback = new DiffCallback(adapter.categories, listUpdated, 0);
        DiffResult diffResult = DiffUtils.calculateDiff(diffCallback);
        // The adapter's list must already be the new one when updates are dispatched, or item
        // counts and notifications disagree.
        adapter.categories = listUpdated;
        diffResult.dispatchUpdatesTo(adapter);
    }
}
