/*
 * Reads and writes TaskItem values through TaskDao, converting rows with toItem out and toEntity
 * in.
 */
package data

import android.content.Context
import dao.TaskDao
import entities.toEntity
import model.Category
import model.TaskItem
import javax.inject.Inject

/** The tasks in the Room store. */
class TaskRepository @Inject constructor(val taskDao: TaskDao) {
    suspend fun getAllTasks(): List<TaskItem> = taskDao.getAll().map { it.toItem() }

    /** Category id 0 is "all": every task; any other id gives that category's tasks. The context is not needed. */
    suspend fun getTasks(category: Category, context: Context): List<TaskItem> =
        ArrayList((if (category.id == 0) taskDao.getAll() else taskDao.getByCategory(category.id)).map { it.toItem() })

    suspend fun load(task: TaskItem): TaskItem? = taskDao.getById(task.id)?.toItem()

    suspend fun insertTask(task: TaskItem) {
        taskDao.insert(task.toEntity())
    }

    suspend fun updateTask(task: TaskItem) = taskDao.update(task.toEntity())

    suspend fun removeTask(task: TaskItem, context: Context) = taskDao.deleteById(task.id)

    /**
     * One delete query per task, run in list order.
     */
    suspend fun deleteTasks(tasks: ArrayList<TaskItem>) = tasks.forEach { taskDao.deleteById(it.id) }
}
