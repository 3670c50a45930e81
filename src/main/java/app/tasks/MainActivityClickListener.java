/*
 * Click listener for MainActivity whose kind picks the action. Kind 0 adds a new task. Kind 1
 * lists the activity's custom categories and hands the choice to CategoryDialogClickListener. Kind
 * 2 lists every loaded category and hands the choice to DialogClickHandler kind 0. Any other kind
 * opens the edit-or-add category menu, which DialogClickHandler kind 1 handles. Each picker builds
 * one options list that both fills the dialog and goes to its handler, so a tapped index lines up
 * with its text.
 */
package app.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import categorymenu.CategoryMenu;
import category.CategoryDialogClickListener;
import model.Category;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
            {
                int state = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.addNewTask();
                break;
            }
            case 1:
            {
                int state = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                TaskViewModel taskViewModel = activity.getViewModel();
                // customCategoryList is assigned elsewhere in the activity, so a click before then
                // throws.
                List categories = activity.customCategoryList;
                if (categories == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customCategoryList");
                    throw null;
                }
                ArrayList options = CollectionsKt.arrayListOf(new String[]{"Add New Category"});
                ArrayList customCategories = new ArrayList();
                for (Object element : (Iterable) categories) {
                    Integer id = ((Category) element).id;
                    // Drops only categories whose id is 0 and keeps those with a null id. Example:
                    // ids 0, 3 and null leave the second and third.
                    if (id == null || id.intValue() != 0) {
                        customCategories.add(element);
                    }
                }
                ArrayList results =
                        new ArrayList<>(customCategories.size());
                int index = 0;
                for (Object element : customCategories) {
                    int next = index + 1;
                    // index turns negative only after more than Integer.MAX_VALUE elements, and
                    // then this throws instead of inserting at a bad position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Inserting at index puts each name before the add entry, so for Gym and Misc
                    // the rows read Gym, Misc, Add New Category. Any row i before the add entry
                    // maps to customCategories.get(i).
                    options.add(index, ((Category) element).name);
                    results.add(unit);
                    index = next;
                }
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity);
                // The listener gets both options and customCategories, so it can turn a tapped row
                // into either the add entry or a category object.
                builder.setTitle("Categorias")
                        .setItems(
                                (CharSequence[]) options.toArray(new String[0]),
                                new CategoryDialogClickListener(
                                        options,
                                        taskViewModel,
                                        activity,
                                        customCategories))
                        .setNegativeButton("Cancelar", new DismissDialogListener(2));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }
            case 2:
            {
                int state = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This text must equal the string DialogClickHandler kind 0 tests for, or a tap on
                // it would be looked up as a category name.
                ArrayList options = CollectionsKt.arrayListOf(new String[]{"Add new Category"});
                List categories = activity.getViewModel().categoriesState.getValue();
                // A null categories state falls back to an empty list, so the picker still opens with
                // just the add entry.
                List source = categories == null ? CollectionsKt.emptyList() : categories;
                ArrayList results = new ArrayList<>(source.size());
                int index = 0;
                for (Object element : source) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // As in kind 1, the names land before the add entry, so the add entry always
                    // ends up last.
                    options.add(index, ((Category) element).name);
                    results.add(unit);
                    index = next;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // DialogClickHandler receives the same options list, so the index it gets names
                // the row that was shown.
                builder.setTitle("Categorias")
                        .setItems(
                                (CharSequence[]) options.toArray(new String[0]),
                                new DialogClickHandler(0, activity, options))
                        .setNegativeButton("Cancelar", new DismissDialogListener(0));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }
            default:
            {
                int state = MainActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A new CategoryMenu wraps the current view model, and DialogClickHandler kind 1
                // reads it to build the edit dialog.
                CategoryMenu categoryMenu = new CategoryMenu(activity.getViewModel());
                // Order matters here: DialogClickHandler treats row 0 as edit and row 1 as add.
                Collection options = CollectionsKt.arrayListOf(new String[]{"Edit categories", "Add new category"});
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_check_circle))
                        .setItems(
                                (CharSequence[]) options.toArray(new String[0]),
                                new DialogClickHandler(1, activity, categoryMenu))
                        .setNegativeButton("Cancelar", new DismissDialogListener(1));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }
        }
    }
}
