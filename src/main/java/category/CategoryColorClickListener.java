/*
 * Handles clicks in the add-category dialog for one index fixed at construction. Index 0 dismisses
 * the controller's dialog. Every other value stores a CategoryColor in the controller's
 * selectedColor and clears one of two binding groups: l for pink through cyan, m for green through
 * red. If the controller's dialog or binding is still unset, an uninitialized-property exception
 * is raised instead.
 */
package category;

import android.app.Dialog;
import android.view.View;

import app.support.CategoryDialogController;

import intrinsics.IntrinsicsUtil;

import binding.AddCategoryBinding;

public final class CategoryColorClickListener implements View.OnClickListener {
    /**
     * Never changes after construction; onClick branches only on this value.
     */
    public final int colorIndex;
    /**
     * State shared with the dialog code; onClick writes selectedColor and reads dialog and binding
     * here.
     */
    public final CategoryDialogController controller;

    public CategoryColorClickListener(CategoryDialogController categoryDialogController, int i) {
        this.colorIndex = i;
        this.controller = categoryDialogController;
    }

    // 0 closes the dialog; the other values pick a color and clear the other color row.
    @Override
    public final void onClick(View view) {
        switch (this.colorIndex) {
            case 0:
                // Throws if the controller reference is null; the name this$0 is kept for the
                // error message.
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                Dialog dialog = (Dialog) controller.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    // The helper throws; the throw null after it only makes the branch end without
                    // returning.
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
            // Cases 1 to 4 pick pink, violet, blue or cyan and all clear group l.
            case 1:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                // selectedColor is written before the binding check, so the color stays set even
                // when the binding access then throws.
                controller.selectedColor = CategoryColor.PINK;
                AddCategoryBinding addCategoryBinding = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding != null) {
                    addCategoryBinding.l.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.VIOLET;
                AddCategoryBinding addCategoryBinding2 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding2 != null) {
                    addCategoryBinding2.l.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.BLUE;
                AddCategoryBinding addCategoryBinding3 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding3 != null) {
                    addCategoryBinding3.l.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.CYAN;
                AddCategoryBinding addCategoryBinding4 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding4 != null) {
                    addCategoryBinding4.l.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Cases 5 to 7 and the default pick green, yellow, orange or red and clear group m
            // instead.
            case 5:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.GREEN;
                AddCategoryBinding addCategoryBinding5 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding5 != null) {
                    addCategoryBinding5.m.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 6:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.YELLOW;
                AddCategoryBinding addCategoryBinding6 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding6 != null) {
                    addCategoryBinding6.m.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 7:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.ORANGE;
                AddCategoryBinding addCategoryBinding7 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding7 != null) {
                    addCategoryBinding7.m.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Any value not matched above, for example 8 or -1, lands here and selects RED.
            default:
                IntrinsicsUtil.checkNotNullParameter(controller, "this$0");
                controller.selectedColor = CategoryColor.RED;
                AddCategoryBinding addCategoryBinding8 = (AddCategoryBinding) controller.binding;
                if (addCategoryBinding8 != null) {
                    addCategoryBinding8.m.clearCheck();
                    return;
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
