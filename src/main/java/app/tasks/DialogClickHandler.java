/*
 * Handles a tap on an item in one of two category dialogs, with kind choosing which. Kind 0 serves
 * the category picker: the tapped index is looked up in the same options list the dialog shows,
 * and the choice either opens the add-category dialog or makes the matching category the selected
 * one in MainActivity's view model. Kind 1 serves the category menu: row 0 builds and shows a
 * full-screen editor listing the editable categories, and row 1 opens the add-category dialog.
 * items and context must hold the types each kind casts them to.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.g40;
import com.zalvilio.boostactivity.R;
import com.zalvilio.boostactivity.ui.view.MainActivity;
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

import app.ui.category.CategoryAdapter;
import app.support.CategoryDialogController;
import categoryeditor.CategoryCardEditMenuBinding;
import categorymenu.CategoryMenu;
import databinding.CategoriesEditMenuBinding;
import model.Category;
import provider.CategoryProvider;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Holds the options ArrayList for kind 0 and a CategoryMenu for kind 1. Each branch casts it
     * without checking.
     */
    public final Object items;
    public final Context context;

    /**
     * The activity is stored as a plain Context. Kind 0 casts it back to MainActivity, and kind 1
     * uses it only to inflate views and build dialogs.
     */
    public DialogClickHandler(
            int kind, MainActivity activity, Object items) {
        this.kind = kind;
        this.items = items;
        this.context = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                {
                    // options must be the list whose array was given to setItems, so that index i
                    // names the row the user tapped.
                    ArrayList options = (ArrayList) items;
                    MainActivity activity = (MainActivity) context;
                    int state = MainActivity.DEFAULT_STATE;
                    Intrinsics.checkNotNullParameter(options, "$options");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The literal must match the add entry the caller placed in options exactly,
                    // including case. Any other text is treated as a category name.
                    if (Intrinsics.areEqual(
                            options.get(i), "Add new Category")) {
                        CategoryDialogController taskMenu =
                                new CategoryDialogController(
                                        activity.getViewModel(), null, null, null);
                        taskMenu.showAddCategoryDialog(activity);
                    } else {
                        // Picks the first category whose name equals the tapped text. When names
                        // are duplicated, only the first of them can ever be chosen from here.
                        List categories =
                                activity.getViewModel().categoriesState.getValue();
                        Category selectedCategory;
                        if (categories != null) {
                            Iterable source = categories;
                            Iterator iterator = source.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    selectedCategory = null;
                                    break;
                                }
                                Object element = iterator.next();
                                if (Intrinsics.areEqual(
                                        ((Category) element).name,
                                        options.get(i))) {
                                    selectedCategory =
                                            (Category) element;
                                    break;
                                }
                            }
                            // If the list is loaded but lacks the tapped name, options and state
                            // have drifted apart, and this throws instead of selecting nothing.
                            if (selectedCategory == null) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                        } else {
                            // When no state is loaded, the tapped name is not used at all and the
                            // stored current category is applied instead.
                            selectedCategory =
                                    CategoryProvider.loadCurrentCategory(activity);
                        }

                        // The activity's binding is assigned elsewhere, so a tap before that fails
                        // here instead of with a null pointer later.
                        g40 binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((TextView) binding.f).setText(selectedCategory.name);
                        // selectedCategory and pendingCategoryUpdate both get the same value
                        // before loadSelectedCategory runs, so that call sees the new choice. The
                        // header text was set just above.
                        activity.getViewModel().selectedCategory.setValue(selectedCategory);
                        activity.getViewModel().pendingCategoryUpdate.setValue(selectedCategory);
                        activity.getViewModel().loadSelectedCategory();
                    }
                    break;
                }
            default:
                {
                    CategoryMenu menu = (CategoryMenu) items;
                    Context context = this.context;
                    Intrinsics.checkNotNullParameter(menu, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$context");
                    // i is the tapped row of the two-entry menu: 0 edits and 1 adds. Any other
                    // index does nothing.
                    switch (i) {
                        case 0:
                            // A new holder is made for each tap, so each edit dialog has its own
                            // binding, dialog, list and adapter and shares only the menu's view
                            // model.
                            CategoryCardEditMenuBinding cardEditMenuBinding =
                                    new CategoryCardEditMenuBinding((TaskViewModel) menu.viewModel);
                            cardEditMenuBinding.binding =
                                    CategoriesEditMenuBinding.bind(LayoutInflater.from(context).inflate(R.layout.activity_categories_edit_menu, null));
                            // The dialog is stored on the holder before any listener is attached,
                            // because the close button's ClickAction reads it from there to
                            // dismiss.
                            Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
                            cardEditMenuBinding.dialog = dialog;
                            CategoriesEditMenuBinding binding =
                                    (CategoriesEditMenuBinding) cardEditMenuBinding.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            dialog.setContentView((ConstraintLayout) binding.root);
                            Dialog shownDialog = (Dialog) cardEditMenuBinding.dialog;
                            if (shownDialog == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                throw null;
                            }

                            Window window = shownDialog.getWindow();
                            if (window != null) {
                                // -1 by -1 is MATCH_PARENT in both directions, which stretches the
                                // dialog window over the screen. A dialog without a window keeps
                                // its default size.
                                window.setLayout(-1, -1);
                            }

                            // The close button gets ClickAction kind 1, which dismisses this
                            // holder's dialog instead of finishing the activity.
                            CategoriesEditMenuBinding closeBinding =
                                    (CategoriesEditMenuBinding) cardEditMenuBinding.binding;
                            if (closeBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((ImageView) closeBinding.closeButton).setOnClickListener(
                                    new ClickAction(1, cardEditMenuBinding));

                            // categories with id -1 or 0 are not offered for editing
                            Integer[] hiddenIds = new Integer[2];
                            hiddenIds[0] = -1;
                            int index = 0;
                            hiddenIds[1] = 0;
                            // A set makes the membership test below independent of order. The ids
                            // are boxed Integers, so a category with a null id is never matched
                            // and stays editable.
                            Collection hidden =
                                    new LinkedHashSet<>();
                            for (; index < 2; index++) {
                                hidden.add(hiddenIds[index]);
                            }

                            // A null categories state falls back to an empty list before the hidden ids
                            // are filtered out.
                            List categories =
                                    ((TaskViewModel) cardEditMenuBinding.viewModel).categoriesState.getValue();
                            Iterable source = categories == null ? CollectionsKt.emptyList() : categories;
                            ArrayList editable = new ArrayList();
                            // For categories with ids -1, 0, 4 and 7, only the ones with ids 4 and
                            // 7 reach editable, in their original order.
                            for (Object element : source) {
                                if (!CollectionsKt.contains(
                                        hidden,
                                        ((Category) element).id)) {
                                    editable.add(element);
                                }
                            }

                            // The filtered list is a new ArrayList built once, so it reflects
                            // categoriesState only as of this tap.
                            cardEditMenuBinding.categoryList = editable;
                            cardEditMenuBinding.categoryAdapter =
                                    new CategoryAdapter(
                                            (TaskViewModel)
                                                    cardEditMenuBinding.viewModel,
                                            editable);
                            // The RecyclerView needs a layout manager to place its rows.
                            // LinearLayoutManager built from a context stacks them vertically by
                            // default.
                            CategoriesEditMenuBinding listBinding =
                                    (CategoriesEditMenuBinding) cardEditMenuBinding.binding;
                            if (listBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((RecyclerView) listBinding.recyclerView).setLayoutManager(new LinearLayoutManager(context));
                            CategoriesEditMenuBinding adapterBinding =
                                    (CategoriesEditMenuBinding) cardEditMenuBinding.binding;
                            if (adapterBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = (RecyclerView) adapterBinding.recyclerView;
                            CategoryAdapter categoryAdapter = (CategoryAdapter) cardEditMenuBinding.categoryAdapter;
                            // The adapter was assigned just above, so the show path is the one
                            // taken. The dialog is shown only after the list and adapter are in
                            // place.
                            if (categoryAdapter != null) {
                                recyclerView.setAdapter(categoryAdapter);
                                Dialog editDialog = (Dialog) cardEditMenuBinding.dialog;
                                if (editDialog == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                                    throw null;
                                }

                                editDialog.show();
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("categoryAdapter");
                                throw null;
                            }
                        // Opens the same add-category dialog as the picker's add entry, built from
                        // the menu's view model and shown in this context.
                        case 1:
                            CategoryDialogController taskMenu =
                                    new CategoryDialogController(
                                            (TaskViewModel) menu.viewModel, null, null, null);
                            taskMenu.showAddCategoryDialog(context);

                    }

                    // Kind 1 ends here for every index. Rows other than 0 and 1 do no work.
                    return;
                }

        }
    }
}
