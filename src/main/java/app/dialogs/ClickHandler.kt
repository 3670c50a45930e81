/*
 * Handles clicks for a task row or for the category dialog, chosen by the kind code. Kind 1 reads
 * the dialog's name and color into a category and rejects a name already listed. Otherwise it
 * updates the category through the adapter or the view model and closes the dialog. Every other
 * kind flips the task's completed flag and hands the task to the adapter.
 */
package app.dialogs

import android.view.View
import android.widget.Toast
import app.support.CategoryDialogController
import model.TaskItem as TaskObject
import model.Category as CategoryObject
import java.util.Locale
import android.app.Dialog
import app.ui.category.CategoryAdapter
import category.CategoryColor
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import databinding.AddCategoryBinding

/**
 * target and extra are cast according to kind: a task and its adapter, or a dialog controller and
 * a context.
 */
class ClickHandler(
    private val target: Any,
    private val kind: Int,
    private val extra: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val task = target as TaskObject
                val adapter = extra as TaskAdapter
                task.completed = !task.completed
                adapter.updateTask(task)
            }
            1 -> {
                val controller = target as CategoryDialogController
                val context = extra as android.content.Context
                // Without a selected category the click does nothing and the dialog stays open.
                if (controller.hasSelectedCategory) {
                    // The id comes from the category being edited, and the color drops its alpha
                    // byte, so 0xFF3366CC becomes "3366CC".
                    val myNewCategory =
                        CategoryObject(
                            (controller.executor as CategoryObject?)?.id,
                            (controller.binding as AddCategoryBinding).etAddNewCategory.getText().toString(),
                            Integer.toHexString(context.getColor((controller.selectedColor as CategoryColor).colorRes))
                                .substring(2)
                                .uppercase(Locale.ROOT),
                        )
                    controller.pendingTask = myNewCategory
                    if ((controller.categories as List<*>).contains(myNewCategory.name)) {
                        // A duplicate name only shows a short toast and leaves the dialog open.
                        Toast.makeText(context, "Ya existe una categoría con ese nombre", 0).show()
                    } else {
                        val listener = controller.listener as CategoryAdapter?
                        if (listener != null) {
                            val finalCategory = controller.pendingTask as CategoryObject
                            val position = controller.baselineProfile as Int? ?: 0

                            // Replace the edited category in place, matched by id
                            val currentList = listener.categories as MutableList<CategoryObject>
                            // mapIndexed runs only for its side effect, and every item sharing the
                            // edited id is replaced.
                            currentList.mapIndexed { index, item ->
                                if (item.id == finalCategory.id) {
                                    currentList[index] = finalCategory
                                }
                            }
                            listener.categories = currentList
                            // Only the stored position is redrawn, with 0 used when none was set,
                            // even though the loop may have replaced other indices.
                            listener.notifyItemChanged(position)
                            listener.taskViewModel.updateCategory(finalCategory)
                        } else {
                            (controller.viewModel as TaskViewModel).updateCategory(controller.pendingTask as CategoryObject)
                        }
                        (controller.dialog as Dialog).dismiss()
                    }
                }
            }
            else -> {
                val task = target as TaskObject
                val adapter = extra as TaskAdapter
                task.completed = !task.completed
                adapter.updateTask(task)
            }
        }
    }
}
