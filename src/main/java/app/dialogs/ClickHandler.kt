package app.dialogs

import android.view.View
import android.widget.Toast
import app.support.CategoryDialogController
import models.TaskObject
import objects.CategoryObject
import java.util.Locale

class ClickHandler(
    private val target: Any,
    private val kind: Int,
    private val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The target and extra types must match the kind, or the casts throw
                // ClassCastException.
                val task = target as TaskObject
                val adapter = extra as TaskAdapter
                task.isDone = !task.isDone
                adapter.updateTask(task)
            }
            1 -> {
                val controller = target as CategoryDialogController
                val context = extra as android.content.Context
                // When saving is not allowed, the click does nothing.
                if (controller.canSave) {
                    val myNewCategory =
                        CategoryObject(
                            controller.editedCategory?.id,
                            controller.binding.nameInput.getText().toString(),
                            Integer.toHexString(context.getColor(controller.selectedColor.colorRes))
                                .substring(2)
                                .uppercase(Locale.ROOT),
                        )
                    controller.myNewCategory = myNewCategory
                    // On a duplicate name the dialog stays open, since dismiss is only reached
                    // below.
                    if (controller.categories.contains(myNewCategory.name)) {
                        Toast.makeText(context, "Ya existe una categoría con ese nombre", 0).show()
                    } else {
                        val listener = controller.listener
                        if (listener != null) {
                            val finalCategory = controller.myNewCategory
                            // With no position, row 0 is the one notified.
                            val position = controller.position ?: 0

                            // Replace the edited category in place, matched by id
                            val currentList = listener.categories as MutableList<CategoryObject>
                            // Used only for its side effect: every item with the same id is
                            // replaced, including when both ids are null.
                            currentList.mapIndexed { index, item ->
                                if (item.id == finalCategory.id) {
                                    currentList[index] = finalCategory
                                }
                            }
                            listener.categories = currentList
                            listener.notifyItemChanged(position)
                            listener.taskViewModel.updateCategory(finalCategory)
                        } else {
                            controller.viewModel.updateCategory(controller.myNewCategory)
                        }
                        controller.dialog.dismiss()
                    }
                }
            }
            else -> {
                val task = target as TaskObject
                val adapter = extra as TaskAdapter
                task.isDone = !task.isDone
                adapter.updateTask(task)
            }
        }
    }
}
