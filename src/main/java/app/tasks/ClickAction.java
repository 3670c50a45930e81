/*
 * Click listener whose kind picks one of two actions: kind 0 closes the CategoriesEditMenu
 * activity held as target, and any other kind dismisses the dialog stored on a
 * CategoryCardEditMenuBinding target.
 */
package app.tasks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.zalvilio.boostactivity.ui.view.CategoriesEditMenu;

import categoryeditor.CategoryCardEditMenuBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    /**
     * Its runtime type is tied to kind: CategoriesEditMenu for 0, CategoryCardEditMenuBinding
     * otherwise. Each branch casts without checking, so a mismatch fails with a cast error on
     * click.
     */
    public final Object target;

    public ClickAction(int kind, Object the_object) {
        this.kind = kind;
        this.target = the_object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    Activity activity = (CategoriesEditMenu) this.target;
                    int state = CategoriesEditMenu.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    break;
                }
            default:
                {
                    CategoryCardEditMenuBinding editMenu = (CategoryCardEditMenuBinding) this.target;
                    Intrinsics.checkNotNullParameter(editMenu, "this$0");
                    Dialog dialog = (Dialog) editMenu.dialog;
                    // The dialog field is set only when the edit dialog is built, so a click
                    // before that throws an uninitialized-property error instead of dismissing.
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                    dialog.dismiss();
                    break;
                }
        }
    }
}
