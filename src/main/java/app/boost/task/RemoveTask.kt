/*
 * Removes a task through the repository with the view model's context.
 */
package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import model.TaskItem as TaskObject

private suspend fun TaskViewModel.removeTask(task: TaskObject) {
    repository.removeTask(task, context)
}
