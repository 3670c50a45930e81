package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import defaults.CategoryProvider
import kotlin.jvm.internal.Ref
import models.TaskObject

private suspend fun TaskViewModel.fetchAllTasks(tasks: Ref.ObjectRef<MutableList<TaskObject>>) {
    val target = tasks.element
    // Falls back to the default category when none is selected.
    val category = _selectedCategory.value ?: CategoryProvider.defaultCategory(context)
    val tasksListWD = repository.getTasks(category, context)

    // Appends, so anything already in the list is kept.
    target.addAll(tasksListWD)
}
