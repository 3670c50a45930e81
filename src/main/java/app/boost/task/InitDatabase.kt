/*
 * Reschedules alarms with the application context, not the view model's own.
 */
package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel

suspend fun TaskViewModel.initDatabase() {
        val appContext = context.applicationContext
        rescheduleAlarms(appContext)
    }
