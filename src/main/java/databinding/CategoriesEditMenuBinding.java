/*
 * View binding for the category edit screen: bind looks up the close button and the list under a
 * root view and wraps them with the root cast to ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalvilio.boostactivity.R;

/**
 * Binding of the activity_categories_edit_menu layout: the close button and the category list.
 */
public final class CategoriesEditMenuBinding {
    public final ConstraintLayout root;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    public CategoriesEditMenuBinding(ConstraintLayout root, ImageView closeButton, RecyclerView recyclerView) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    /**
     * The root must be a ConstraintLayout. A missing view is reported by its resource name.
     */
    public static CategoriesEditMenuBinding bind(View rootView) {
        int id = R.id.closeButton;
        // Searches only the root's descendants and gives null when the id is absent.
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new CategoriesEditMenuBinding((ConstraintLayout) rootView, closeButton, recyclerView);
            }
        }
        // id holds the id last tried, so a missing close button reports closeButton and a missing
        // list reports recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
