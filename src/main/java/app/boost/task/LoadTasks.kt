package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Category
import model.TaskItem

suspend fun TaskViewModel.loadCategoryTasks(category: Category) {
        val tasks = repository.getTasks(category)
        // Throws if the repository returns a list that is not mutable.
        val taskList = tasks as MutableList<TaskItem>
        // The backup and the state hold the same list instance.
        backupTaskList = taskList

        withContext(Dispatchers.Main) {
            tasksList.value = taskList
        }
    }
