package app.boost.task

import entities.toEntity
import model.TaskItem
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel

/**
 * The refresh is ordered after the store call.
 */
suspend fun TaskViewModel.syncTasks(task: TaskItem) {
    // Store the task through its DAO, then refresh
    val entity = task.toEntity()
    val taskDao = repository.taskDao
    taskDao.insert(entity)
    loadSelectedCategory()
}
