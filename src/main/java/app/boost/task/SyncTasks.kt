package app.boost.task

import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.n3_2
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import dao.TaskEntityCall
import models.TaskObject

/**
 * The refresh is ordered after the store call.
 */
private suspend fun TaskViewModel.syncTasks(task: TaskObject) {
    // Store the task through its DAO, then refresh
    val entity = n3_2.w(task)
    val taskDao = repository.taskDao
    i3_2.b(taskDao.db, TaskEntityCall(taskDao, entity, 0))
    loadSelectedCategory()
}
