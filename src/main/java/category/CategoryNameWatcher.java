/*
 * Validates the category name typed into the add-category dialog and updates the dialog to match.
 * beforeTextChanged and onTextChanged handle blank text. They clear hasSelectedCategory, grey out
 * view c and show the empty-name error, and reverse this for non-blank text. afterTextChanged then
 * checks non-blank text against the controller's categories list. A duplicate turns field g red,
 * greys c, clears the flag and shows the duplicate error; a new name restores the normal look. All
 * three write the same controller state, so the state left after an edit is whatever the last of
 * them to run set.
 */
package category;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.support.CategoryDialogController;

import com.zalvilio.boostactivity.R;

import androidx.core.content.ContextCompat;

import intrinsics.IntrinsicsUtil;

import java.util.List;

import binding.AddCategoryBinding;

import kotlin.text.StringsKt;

public final class CategoryNameWatcher implements TextWatcher {
    /**
     * Shared dialog state: binding views and the hasSelectedCategory flag are read and written
     * through it.
     */
    public final CategoryDialogController controller;
    /**
     * Resolves the drawables, colors and strings for each field state.
     */
    public final Context context;

    public CategoryNameWatcher(CategoryDialogController categoryDialogController, Context context) {
        this.controller = categoryDialogController;
        this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Blank means null, empty or whitespace only, such as "  ". Such text is left as
        // onTextChanged already marked it.
        boolean z = s == null || StringsKt.isBlank(s);
        CategoryDialogController categoryDialogController = this.controller;
        if (z) {
            return;
        }
        // Exact whole-text membership test; the raw cast requires categories to be a List.
        // Example: with "Work" in the list, typing the final k of "Work" makes onTextChanged set
        // the flag true, then this branch sets it false and shows the duplicate error.
        if (((List) categoryDialogController.categories).contains(s.toString())) {
            AddCategoryBinding addCategoryBinding = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding == null) {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Context context = this.context;
            // Each step re-reads binding from the controller and checks it again before use.
            addCategoryBinding.g.setBackground(ContextCompat.getDrawable(context, R.drawable.text_edit_field_error));
            AddCategoryBinding addCategoryBinding2 = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding2 != null) {
                addCategoryBinding2.c.setTextColor(context.getColor(R.color.todo_text_disabled));
                // Clearing the flag here overrides the true that onTextChanged set for the same
                // non-blank text.
                categoryDialogController.hasSelectedCategory = false;
                AddCategoryBinding addCategoryBinding3 = (AddCategoryBinding) categoryDialogController.binding;
                if (addCategoryBinding3 != null) {
                    addCategoryBinding3.n.setText(context.getString(R.string.error_same_category_exist));
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            AddCategoryBinding addCategoryBinding4 = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding4 == null) {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Context context2 = this.context;
            // Restores the normal background that an earlier duplicate may have replaced.
            addCategoryBinding4.g.setBackground(ContextCompat.getDrawable(context2, R.drawable.text_edit_field_light));
            AddCategoryBinding addCategoryBinding5 = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding5 != null) {
                addCategoryBinding5.c.setTextColor(context2.getColor(R.color.todo_text));
                categoryDialogController.hasSelectedCategory = true;
                AddCategoryBinding addCategoryBinding6 = (AddCategoryBinding) categoryDialogController.binding;
                if (addCategoryBinding6 != null) {
                    addCategoryBinding6.n.setText("");
                } else {
                    IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // s is the text before the edit. The outcome is then replaced by onTextChanged for the new
        // text. Example: typing "a" into an empty field shows the empty-name error here, and
        // onTextChanged clears it again.
        boolean z = s == null || StringsKt.isBlank(s);
        CategoryDialogController categoryDialogController = this.controller;
        Context context = this.context;
        if (z) {
            categoryDialogController.hasSelectedCategory = false;
            AddCategoryBinding addCategoryBinding = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding == null) {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            addCategoryBinding.c.setTextColor(context.getColor(R.color.todo_text_disabled));
            AddCategoryBinding addCategoryBinding2 = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding2 == null) {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            addCategoryBinding2.n.setText(context.getString(R.string.error_creating_an_empty_category));
            return;
        }
        categoryDialogController.hasSelectedCategory = true;
        AddCategoryBinding addCategoryBinding3 = (AddCategoryBinding) categoryDialogController.binding;
        if (addCategoryBinding3 == null) {
            IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        addCategoryBinding3.c.setTextColor(context.getColor(R.color.todo_text));
        AddCategoryBinding addCategoryBinding4 = (AddCategoryBinding) categoryDialogController.binding;
        if (addCategoryBinding4 != null) {
            addCategoryBinding4.n.setText("");
        } else {
            IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same checks as beforeTextChanged, but on the text after the edit. This is what decides
        // the blank state, since afterTextChanged skips blank text.
        boolean z = s == null || StringsKt.isBlank(s);
        CategoryDialogController categoryDialogController = this.controller;
        Context context = this.context;
        if (z) {
            categoryDialogController.hasSelectedCategory = false;
            AddCategoryBinding addCategoryBinding = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding == null) {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            addCategoryBinding.c.setTextColor(context.getColor(R.color.todo_text_disabled));
            AddCategoryBinding addCategoryBinding2 = (AddCategoryBinding) categoryDialogController.binding;
            if (addCategoryBinding2 == null) {
                IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            addCategoryBinding2.n.setText(context.getString(R.string.error_creating_an_empty_category));
            return;
        }
        // Non-blank text is marked valid here even if it duplicates an existing name; the
        // duplicate check runs later in afterTextChanged.
        categoryDialogController.hasSelectedCategory = true;
        AddCategoryBinding addCategoryBinding3 = (AddCategoryBinding) categoryDialogController.binding;
        if (addCategoryBinding3 == null) {
            IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        addCategoryBinding3.c.setTextColor(context.getColor(R.color.todo_text));
        AddCategoryBinding addCategoryBinding4 = (AddCategoryBinding) categoryDialogController.binding;
        if (addCategoryBinding4 != null) {
            addCategoryBinding4.n.setText("");
        } else {
            IntrinsicsUtil.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
