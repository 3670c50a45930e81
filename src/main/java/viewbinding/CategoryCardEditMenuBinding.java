/*
 * Holder for the five views of one category row: root, delete and edit icons, colour frame and
 * name text. It performs no lookup, so the caller must pass views from one inflated row, and each
 * field keeps that reference for the binding's life.
 */
package viewbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of one category_card_edit_menu row, built by CategoryAdapter from the views it looks up.
 */
public final class CategoryCardEditMenuBinding {
    public final ConstraintLayout root;
    public final ImageView btnDeleteCategory;
    public final ImageView btnEditCategory;
    public final FrameLayout fmCategoryColor;
    public final TextView tvCategoryName;

    public CategoryCardEditMenuBinding(ConstraintLayout root, ImageView btnDeleteCategory, ImageView btnEditCategory,
            FrameLayout fmCategoryColor, TextView tvCategoryName) {
        this.root = root;
        this.btnDeleteCategory = btnDeleteCategory;
        this.btnEditCategory = btnEditCategory;
        this.fmCategoryColor = fmCategoryColor;
        this.tvCategoryName = tvCategoryName;
    }
}
