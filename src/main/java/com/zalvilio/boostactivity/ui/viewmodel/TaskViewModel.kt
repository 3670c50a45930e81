package com.zalvilio.boostactivity.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.Category
import com.zalvilio.boostactivity.R
import data.CategoryStore
import data.TaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import provider.CategoryProvider
import ads.AdRequestSpec as LoadRequest
import interstitial.Interstitial as SessionSettings
import model.TaskItem
import app.boost.task.LoadInterstitialCoroutine
import app.boost.task.RequestReviewCoroutine
import app.boost.task.ShowInterstitialCoroutine
import app.boost.task.loadData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

/**
 * Holds the task and category lists for the UI and reads the ad counter from the private "COUNTER"
 * preferences. The Context is kept for strings, colors, preferences and sounds.
 */
@HiltViewModel
class TaskViewModel @Inject constructor(
    @ApplicationContext @JvmField val context: Context,
    @JvmField val repository: TaskRepository,
    @JvmField val categoryStore: CategoryStore,
) : ViewModel() {

    @JvmField
    val tasksList = MutableLiveData<List<TaskItem>>()
    /**
     * The last full list read by loadTasks. addTask and updateTask fall back to it when no other
     * list is at hand.
     */
    var backupTaskList: List<TaskItem> = ArrayList()

    val categoriesLiveData = MutableLiveData<List<Category>>()
    @JvmField
    val categoriesState = MutableLiveData<List<Category>>()

    @JvmField val selectedCategory = MutableLiveData(CategoryProvider.loadCurrentCategory(context))
    @JvmField val pendingCategoryUpdate: MutableLiveData<Category?> = MutableLiveData(CategoryProvider.loadDefaultCategory(context))

    @JvmField
    var sessionSettings: SessionSettings? = null

    /**
     * All three keys live in the same "COUNTER" preferences file.
     */
    val adCountKey = "ACTIVITY_COUNT_FOR_ADS"
    val reviewCountKey = "ACTIVITY_COUNT_FOR_REVIEW"
    val categoriesCreatedKey = "FIRST_CATEGORIES_CREATED"
    val preferences = context.getSharedPreferences("COUNTER", Context.MODE_PRIVATE)

    /**
     * Controls how many completions happen before showing an ad.
     */
    private val adThreshold = 7

    val maxTasks = 50

    /**
     * Stores the default categories and marks them as created in the preferences
     */
    suspend fun seedDefaultCategories() {
        // Id -1 is "no category" and 0 is "all". Ids 1 and 2 are starter categories. Colors are
        // stored as hex text.
        val defaults = listOf(
            Category(
                -1,
                context.getString(R.string.category_no_category),
                colorToHex(context.getColor(R.color.category_no_category))
            ),
            Category(
                0,
                context.getString(R.string.todo_all),
                colorToHex(context.getColor(R.color.todo_accent))
            ),
            Category(
                1,
                context.getString(R.string.todo_Personal),
                colorToHex(context.getColor(R.color.category_cyan))
            ),
            Category(
                2,
                context.getString(R.string.todo_Business),
                colorToHex(context.getColor(R.color.category_violet))
            )
        )

        categoryStore.insertCategories(defaults)
        val editor = preferences.edit()
        editor.putBoolean(categoriesCreatedKey, true).apply()
        editor.apply()
    }

    /**
     * Turn a color int into an uppercase RRGGBB hex string
     */
    private fun colorToHex(colorInt: Int): String {
        // Example: 0xFF1E88E5 gives "ff1e88e5"; dropping the two alpha digits gives "1E88E5". This
        // needs an alpha of at least 0x10, so that toHexString returns eight digits.
        return Integer.toHexString(colorInt).substring(2).uppercase()
    }

    /**
     * Copies the completion state onto the task with the same id, stores it
     * and plays a sound when the task is completed
     */
    fun updateTask(task: TaskItem) {
        var mutableList: List<TaskItem> = tasksList.value ?: backupTaskList
        if (mutableList.isNullOrEmpty())
            runBlocking {
                mutableList = repository.getAllTasks()
            }
        // Matches by id and copies only the completed flag onto the list item.
        for (i in mutableList.indices) {
            if (mutableList[i].id == task.id) {
                mutableList[i].completed = task.completed
            }
        }
        tasksList.value = mutableList
        viewModelScope.launch { repository.updateTask(task) }
        // The sound plays only on completion, not when a task is unchecked.
        if (task.completed) {
            val player = MediaPlayer.create(context, R.raw.task_complete_v2)
            player.setOnCompletionListener { it.release() }
            player.start()
            if (!player.isPlaying) {
                player.release()
            }
        }
    }

    /**
     * Once the counter reaches [adThreshold], runs the ad step on the main thread
     * and resets the counter
     */
    suspend fun maybeShowAd(activity: Activity) {
        // A missing key counts as 0. Below adThreshold (7), nothing happens.
        val count = preferences.getInt(adCountKey, 0)
        if (count < adThreshold) return
        // The show step runs on the main thread. When sessionSettings is null it is skipped, but
        // the counter is still reset.
        withContext(Dispatchers.Main, ShowInterstitialCoroutine(this, activity, null) as suspend CoroutineScope.() -> Unit)
        val editor = preferences.edit()
        editor.putInt(adCountKey, 0)
        editor.apply()
        val app = activity.applicationContext
        // Loads a fresh SessionSettings for the next threshold.
        rescheduleAlarms(app)
    }

    /**
     * Replaces the category with the same id, or queues it when it isn't in the list
     */
    fun updateCategory(cat: Category) {
        val working = ArrayList<Category>()
        categoriesState.value?.let { working.addAll(it) }

        // contains relies on Category equality. The loop then replaces every entry with the same
        // id.
        if (working.contains(cat)) {
            for (i in working.indices) {
                if (working[i].id == cat.id) {
                    working[i] = cat
                }
            }
            categoriesState.value = working
        } else pendingCategoryUpdate.postValue(cat)
        // The store is updated in both branches.
        viewModelScope.launch {
            categoryStore.updateCategory(cat)
            loadData()
        }
    }

    /**
     * Appends a task to the list and stores it when it has an id
     */
    fun addTask(task: TaskItem) {
        // Falls back to backupTaskList while the LiveData has no value yet.
        val current = tasksList.value ?: backupTaskList
        tasksList.value = (current + task).toMutableList()
        // A task with a null id is shown but never stored.
        task.id ?: return

        viewModelScope.launch {
            repository.insertTask(task)
        }
    }

    /**
     * Loads the stored tasks, creating the default categories first if needed
     */
    fun loadTasks() {
        viewModelScope.launch {
            // The preference flag keeps seeding to a single run. Seeding finishes before the tasks
            // are read, because both run in this coroutine.
            if (!preferences.getBoolean(categoriesCreatedKey, false)) {
                seedDefaultCategories()
            }
            backupTaskList = repository.getAllTasks()
            tasksList.value = backupTaskList
        }
    }

    /**
     * Loads the tasks of the selected category, or of the default one
     */
    fun loadSelectedCategory() {
        // Uses the default category when none is selected.
        val category = selectedCategory.value ?: CategoryProvider.loadCurrentCategory(context)
        viewModelScope.launch {
            tasksList.value = repository.getTasks(category, context)
        }
    }

    /**
     * Builds a new request and runs it on the main thread
     */
    suspend fun rescheduleAlarms(context: Context) {
        val interstitial = LoadRequest.Builder()
        val nvm = LoadRequest(interstitial)
        // SessionSettings.load runs on the main thread.
        withContext(Dispatchers.Main, LoadInterstitialCoroutine(context, nvm, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Asks for the in-app review flow for the given activity
     */
    fun requestReview(activity: Activity) {
        viewModelScope.launch(block = RequestReviewCoroutine(this, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Reloads the categories and the tasks of the selected category
     */
    fun refresh() {
        viewModelScope.launch { loadData() }
        loadSelectedCategory()
    }

    /**
     * Deletes the given tasks in the background
     * */
    fun deleteTasks(tasks: ArrayList<TaskItem>) {
        // An empty list launches nothing. Deletion runs on the IO dispatcher.
        if (tasks.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.deleteTasks(tasks)
            }
        }
    }
}
