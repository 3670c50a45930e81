/*
 * Appends the tasks of the selected category, or of the stored current one, to the list held in a
 * shared reference.
 */
package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import provider.CategoryProvider
import kotlin.jvm.internal.Ref
import model.TaskItem as TaskObject

private suspend fun TaskViewModel.fetchAllTasks(tasks: Ref.ObjectRef<MutableList<TaskObject>>) {
    val target = tasks.element
    val category = selectedCategory.value ?: CategoryProvider.loadCurrentCategory(context)
    val tasksListWD = repository.getTasks(category, context)

    // Nothing is cleared first, so entries accumulate.
    target.addAll(tasksListWD)
}
