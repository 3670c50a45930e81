/*
 * Shows a list of categories as cards, each with a colour swatch, a name, and edit and delete
 * buttons. onCreateViewHolder inflates the card layout and looks up its four child views by id to
 * build the binding. onBindViewHolder fills the card and stores the category, this adapter and the
 * index on the holder, so the click listeners can act on the right item later. The categories list
 * is public and not final, so whoever replaces it must then notify this adapter.
 */
package app.ui.category;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import viewbinding.CategoryCardEditMenuBinding;

import intrinsics.IntrinsicsUtil;

import model.Category;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final TaskViewModel taskViewModel;
    /**
     * getItemCount and onBindViewHolder read this reference on every call, so a new list only
     * shows once the adapter is notified.
     */
    public List<Category> categories;

    public CategoryAdapter(TaskViewModel taskViewModel, List<Category> categories) {
        this.taskViewModel = taskViewModel;
        this.categories = categories;
    }

    @Override
    public final int getItemCount() {
        // A null list throws here, because there is no check.
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // This cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        /*Obtain a category for a position*/
        Category category = this.categories.get(i);
        // The colour is stored without the leading hash and gets one prefixed, so "FF5722" becomes
        // "#FF5722"; a malformed value makes parseColor throw.
        CategoryCardEditMenuBinding binding = viewHolder.binding;
        ((FrameLayout) binding.fmCategoryColor).setBackground(new ColorDrawable(Color.parseColor("#" + category.color)));
        ((TextView) binding.tvCategoryName).setText(category.name);
        /*We bind the model with the holder*/
        viewHolder.category = category;
        viewHolder.adapter = this;
        // This index is fixed at bind time, so it goes stale if items shift without a rebind.
        // Action 0 opens the edit dialog; any other value takes the delete branch.
        viewHolder.position = i;
        ((ImageView) binding.btnEditCategory).setOnClickListener(new CategoryClickListener(viewHolder, 0));
        ((ImageView) binding.btnDeleteCategory).setOnClickListener(new CategoryClickListener(viewHolder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        TaskViewModel taskViewModel = this.taskViewModel;
        /*We return a holder associated with the item categoryCardEditMenu which is associated with its view*/
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.category_card_edit_menu, recyclerView, false);
        // id always holds the view currently being looked up, so the exception below can name the
        // first one that is missing.
        int id = R.id.btnDeleteCategory;
        ImageView btnDeleteCategory = (ImageView) IntrinsicsUtil.findChildViewById(view, R.id.btnDeleteCategory);
        if (btnDeleteCategory != null) {
            id = R.id.btnEditCategory;
            ImageView btnEditCategory = (ImageView) IntrinsicsUtil.findChildViewById(view, R.id.btnEditCategory);
            if (btnEditCategory != null) {
                id = R.id.fmCategoryColor;
                FrameLayout fmCategoryColor = (FrameLayout) IntrinsicsUtil.findChildViewById(view, R.id.fmCategoryColor);
                if (fmCategoryColor != null) {
                    id = R.id.tvCategoryName;
                    TextView tvCategoryName = (TextView) IntrinsicsUtil.findChildViewById(view, R.id.tvCategoryName);
                    if (tvCategoryName != null) {
                        CategoryCardEditMenuBinding binding = new CategoryCardEditMenuBinding((ConstraintLayout) view, btnDeleteCategory, btnEditCategory, fmCategoryColor, tvCategoryName);
                        return new CategoryViewHolder(binding, taskViewModel);
                    }
                }
            }
        }
        /*A view of the layout is missing*/
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when one of the four required child views is absent from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
