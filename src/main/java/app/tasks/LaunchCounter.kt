package app.tasks

import android.app.Activity
import com.zalvilio.boostactivity.ui.view.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val MainActivity.viewModel get() = getViewModel()

suspend fun MainActivity.launchCounter(activityRef: Ref.ObjectRef<Activity?>) {
    // Count this run and let the view model react to it
    run {
        // Throws if the reference is null; it is cleared at the end, so a second call on the same
        // reference fails here.
        val activity = activityRef.element!!
        val prefs = viewModel.preferences
        val key = viewModel.adCountKey
        val count = prefs.getInt(key, 0) + 1
        prefs.edit().putInt(key, count).apply()
        
        viewModel.maybeShowAd(activity)
    }

    // Count towards the review prompt and request it once the threshold is reached
    run {
        val viewModel = viewModel
        val activity = activityRef.element!!
        val prefs = viewModel.preferences
        val key = viewModel.reviewCountKey
        val count = prefs.getInt(key, 0) + 1
        prefs.edit().putInt(key, count).apply()

        // apply() updates the in-memory preferences at once, so this read returns the new count.
        val currentCount = prefs.getInt(key, 0)
        // The count is never reset here, so every run at or past the threshold asks again.
        if (currentCount >= viewModel.maxTasks) {
            withContext(Dispatchers.Main) {
                viewModel.requestReview(activity)
            }
        }
    }
    activityRef.element = null
}
