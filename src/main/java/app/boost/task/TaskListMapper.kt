package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import model.TaskItem

// Loads each task through the view model's repository; the collected results are not used.
suspend fun mapTasks(
    list: List<TaskItem>,
    viewModel: TaskViewModel
) {
    // Loads run one after another in list order, each finishing before the next starts.
    list.map { task ->
        viewModel.repository.load(task)
    }
}
