/*
 * One callback class for several LiveData streams on the main screen; kind, fixed at construction,
 * picks which branch invoke runs. Each branch casts value to the type its stream carries, so
 * pairing a kind with the wrong stream throws ClassCastException.
 */
package mainscreen

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvilio.boostactivity.ui.view.MainActivity
import model.Category
import model.TaskItem

/**
 * The main screen's LiveData observers, one per kind: 0 the selected category, 1 the category for
 * new tasks, 2 the stored categories, 3 the task list, 4 the unused categoriesLiveData.
 */
class MainActivityObserver(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (activity.binding.f as TextView).text = (value as Category).name
            1 -> {
                // Tints and labels the same views that onCreate sets up for the first category.
                val category = value as Category
                // parseColor takes #RRGGBB or #AARRGGBB, so "00ACC1" becomes "#00ACC1", an opaque
                // colour; any other length throws IllegalArgumentException.
                val tint = ColorStateList.valueOf(Color.parseColor("#${category.color}"))
                (activity.binding.j as FrameLayout).backgroundTintList = tint
                (activity.binding.c as ConstraintLayout).backgroundTintList = tint
                (activity.binding.o as TextView).text = category.name
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                activity.customCategoryList = value as List<Category>
            }
            3 -> {
                // Pending tasks go to the to-do list and completed ones to the completed list.
                @Suppress("UNCHECKED_CAST")
                val tasks = value as List<TaskItem>
                // Filtering keeps the original order; e.g. completed flags [false, true, false]
                // send two tasks here and one to the completed list.
                activity.taskAdapter.replaceItems(tasks.filter { !it.completed })
                activity.taskCompletedAdapter.replaceItems(tasks.filter { it.completed })
            }
            else -> Unit
        }
    }
}
