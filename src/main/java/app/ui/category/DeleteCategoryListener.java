package app.ui.category;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.DiffUtil;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import provider.CategoryProvider;

import intrinsics.IntrinsicsUtil;

import model.Category;

import kotlinx.coroutines.BuildersKt;

import support.DeleteCategoryJob;
import app.boost.task.DiffCallback;

import kotlinx.coroutines.CoroutineStart;
import java.util.List;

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
        BuildersKt.launch(IntrinsicsUtil.viewModelScope(taskViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteCategoryJob(taskViewModel, category, null));
        /*Refresh the category data of the view model*/
        Context context = taskViewModel.context;
        // launch does not wait for the job, so these reloads may run before the category is gone
        // from storage.
        // DeleteCategoryJob reloads them once more after the delete.
        Category currentCategory = CategoryProvider.loadCurrentCategory(context);
        taskViewModel.selectedCategory.setValue(currentCategory);
        Category defaultCategory = CategoryProvider.loadDefaultCategory(context);
        taskViewModel.pendingCategoryUpdate.setValue(defaultCategory);
        taskViewModel.refresh();
        /*We eliminate the category of the data set*/
        List<Category> listUpdated = CollectionsKt.minus(adapter.categories, category);
        // The diff compares the old list with the new one, so it must be built before
        // adapter.categories is replaced.
        DiffCallback diffCallback = new DiffCallback(adapter.categories, listUpdated, 0);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        // The adapter's list must already be the new one when updates are dispatched, or item
        // counts and notifications disagree.
        adapter.categories = listUpdated;
        diffResult.dispatchUpdatesTo(adapter);
        // The cards below the removed one moved up: rebind them, so each holder keeps its new index.
        adapter.notifyItemRangeChanged(0, listUpdated.size());
    }
}
