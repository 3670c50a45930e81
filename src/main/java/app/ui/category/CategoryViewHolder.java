/*
 * Holds the binding of one category card together with the view model. The adapter overwrites
 * category, adapter and position on every bind, and the click listeners read them when a button is
 * pressed, so they always describe the item last bound to this card.
 */
package app.ui.category;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import viewbinding.CategoryCardEditMenuBinding;

import model.Category;

/*We extends from ViewHolderBase to delegate the management of each category view*/
public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final static int viewType;
    public Category category;
    public CategoryAdapter adapter;
    public int position;
    public final CategoryCardEditMenuBinding binding;
    public final TaskViewModel taskViewModel;

    static {
        viewType = 0;
    }

    public CategoryViewHolder(CategoryCardEditMenuBinding binding, TaskViewModel taskViewModel) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.taskViewModel = taskViewModel;
    }
}
