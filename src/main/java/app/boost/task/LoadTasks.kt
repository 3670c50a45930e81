/*
 * Fetches a category's tasks, stores them as the backup, and publishes them on the main
 * dispatcher.
 */
package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.TaskItem as TaskObject
import model.Category as CategoryObject

private suspend fun TaskViewModel.loadCategoryTasks(category: CategoryObject) {
        val tasks = repository.getTasks(category, context)
        val taskList = tasks as MutableList<TaskObject>
        // The backup and the shown list are one object, so edits to either affect both.
        backupTaskList = taskList

        withContext(Dispatchers.Main) {
            tasksList.value = taskList
        }
    }
