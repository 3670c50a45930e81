package app.boost.task

import com.google.android.gms.internal.measurement.i3_2
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import dao.ByIdCall
import models.TaskObject

private suspend fun TaskViewModel.deleteCategory(task: TaskObject) {
    val taskDao = repository.taskDao
    // Works on the task DAO by the task's id; no refresh follows.
    i3_2.b(taskDao.db, ByIdCall(taskDao, task.id, 1))
}
