package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import model.TaskItem

/**
 * Only delegates; no state refresh follows here.
 */
suspend fun TaskViewModel.removeTask(task: TaskItem) {
    repository.removeTask(task)
}
