package app.ui.category;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.support.CategoryDialogController;

import model.Category;

/**
 * Handles both card buttons: action 0 opens the edit dialog, and any other value asks to confirm
 * deletion.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final int action;
    public final CategoryViewHolder holder;

    public CategoryClickListener(CategoryViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The holder's fields are read at click time, not when the listener is built, so they
        // reflect the latest bind.
        switch (action) {
            case 0:
                Category category = holder.category;
                /*We create the dialog to edit a category and execute a CategoryDialogController*/
                CategoryDialogController dialogController = new CategoryDialogController(holder.taskViewModel, category, holder.adapter, holder.position);
                /*Obtain the context of the item view*/
                Context context = ((ConstraintLayout) holder.binding.root).getContext();
                /*Open the category dialog*/
                dialogController.showAddCategoryDialog(context);
                break;
            // The No button has no listener and only dismisses the dialog.
            default:
                /*Obtain the context of the item view*/
                context = ((ConstraintLayout) holder.binding.root).getContext();
                /*Create dialog of confirmation*/
                new AlertDialog.Builder(context)
                        .setTitle("Confirmación de eliminación")
                        .setMessage("¿Estás seguro de que deseas eliminar este dato?")
                        .setPositiveButton("Sí", new DeleteCategoryListener(holder))
                        .setNegativeButton("No", null)
                        .create()
                        .show();
                break;
        }
    }
}
