/*
 * Deletes the given task's row from the task DAO by its id.
 */
package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import model.TaskItem as TaskObject

private suspend fun TaskViewModel.deleteCategory(task: TaskObject) {
    val taskDao = repository.taskDao
    taskDao.deleteById(task.id)
}
