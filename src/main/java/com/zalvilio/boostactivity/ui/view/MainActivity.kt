package com.zalvilio.boostactivity.ui.view

import app.dialogs.TaskAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.x2_2
import androidx.constraintlayout.widget.ConstraintLayout
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import model.Category
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.g40
import com.zalvilio.boostactivity.R
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import model.TaskItem
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.ItemTouchHelper
import app.tasks.CreationExtrasLazy
import app.tasks.EnterKeyListener
import app.tasks.FunctionObserver
import app.tasks.GeneratedComponentActivity
import app.tasks.MainActivityClickListener
import mainscreen.MainActivityObserver
import app.tasks.ViewModelStoreLazy
import ads.AdRequestSpec
import androidx.viewbinding.ViewBindings
import app.boost.task.RefreshTasksCoroutine
import app.tasks.launchCounter
import app.boost.task.TaskSwipeCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import provider.CategoryProvider
import app.boost.task.initDatabase
import app.boost.task.loadData
import app.boost.task.syncTasks

/**
 * Main screen with the pending and completed task lists, the new-task field and the category
 * selector. All data is read and written through TaskViewModel.
 */
class MainActivity : GeneratedComponentActivity(1) {
    @Suppress("UNCHECKED_CAST")
    val viewModelDelegate = ViewModelLazy(TaskViewModel::class, ViewModelStoreLazy(this, 3) as () -> ViewModelStore,
        ViewModelStoreLazy(this, 2) as () -> ViewModelProvider.Factory, CreationExtrasLazy(this, 1) as () -> CreationExtras)

    lateinit var taskAdapter: TaskAdapter

    lateinit var taskCompletedAdapter: TaskAdapter

    lateinit var customCategoryList: List<Category>

    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var textWatcher: x2_2
    lateinit var adRequest: AdRequestSpec
    lateinit var binding: g40

    var listaTareas: List<*>? = null

    /**
     * Método principal que se ejecuta al crear la actividad.
     * Configura el layout, los listeners y el RecyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val isSDK31OrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

        val splashScreen = if (isSDK31OrHigher) {
            installSplashScreen()
        } else {
            installSplashScreen()
        }

        // The splash object is created and its first step run before super.onCreate and before any
        // content view exists.
        super.onCreate(savedInstanceState)

        // With a null parent and attachToRoot false, the inflated root itself is returned and
        // later passed to setContentView.
        val layoutBinding = layoutInflater.inflate(R.layout.activity_main, null, false)

        // Si falta una vista obligatoria del layout se lanza la excepción con su ID
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + layoutBinding.resources.getResourceName(id))

        // Each lookup may return null. A missing view stops onCreate with a NullPointerException
        // naming the resource, before the binding or any listener is built.
        val adsMainBanner = ViewBindings.findChildViewById<AdView>(layoutBinding, R.id.adsMainBanner)
            ?: missingView(R.id.adsMainBanner)
        val btnAddNewTask = ViewBindings.findChildViewById<ConstraintLayout>(layoutBinding, R.id.btnAddNewTask)
            ?: missingView(R.id.btnAddNewTask)
        val btnAddNewTaskIcon = ViewBindings.findChildViewById<ImageView>(layoutBinding, R.id.btnAddNewTaskIcon)
            ?: missingView(R.id.btnAddNewTaskIcon)
        val btnCategoryMenu = ViewBindings.findChildViewById<ImageView>(layoutBinding, R.id.btnCategoryMenu)
            ?: missingView(R.id.btnCategoryMenu)
        val categorySelector = ViewBindings.findChildViewById<TextView>(layoutBinding, R.id.categorySelector)
            ?: missingView(R.id.categorySelector)
        val constraintLayout = ViewBindings.findChildViewById<LinearLayout>(layoutBinding, R.id.constraintLayout)
            ?: missingView(R.id.constraintLayout)
        val etNewTask = ViewBindings.findChildViewById<EditText>(layoutBinding, R.id.etNewTask)
            ?: missingView(R.id.etNewTask)
        val flFabContainer = ViewBindings.findChildViewById<FrameLayout>(layoutBinding, R.id.flFabContainer)
            ?: missingView(R.id.flFabContainer)
        val ivSelectCategory = ViewBindings.findChildViewById<FrameLayout>(layoutBinding, R.id.ivSelectCategory)
            ?: missingView(R.id.ivSelectCategory)
        val linearLayout2 = ViewBindings.findChildViewById<LinearLayout>(layoutBinding, R.id.linearLayout2)
            ?: missingView(R.id.linearLayout2)
        val llCategoryDisplay = ViewBindings.findChildViewById<LinearLayout>(layoutBinding, R.id.llCategoryDisplay)
            ?: missingView(R.id.llCategoryDisplay)
        val rvCompletedTasks = ViewBindings.findChildViewById<RecyclerView>(layoutBinding, R.id.rvCompletedTasks)
            ?: missingView(R.id.rvCompletedTasks)
        val rvTodoTasks = ViewBindings.findChildViewById<RecyclerView>(layoutBinding, R.id.rvTodoTasks)
            ?: missingView(R.id.rvTodoTasks)
        val tvCategoryName = ViewBindings.findChildViewById<TextView>(layoutBinding, R.id.tvCategoryName)
            ?: missingView(R.id.tvCategoryName)

        // The root of activity_main must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        val rootView = layoutBinding as ConstraintLayout
        binding = g40(rootView, adsMainBanner, btnAddNewTask, btnAddNewTaskIcon, btnCategoryMenu,
            categorySelector, constraintLayout, etNewTask, flFabContainer, ivSelectCategory,
            linearLayout2, llCategoryDisplay, rvCompletedTasks, rvTodoTasks, tvCategoryName)
        // The binding is assigned before this line because every listener below reads its fields.
        setContentView(rootView)
        splashScreen.setKeepOnScreenCondition { false }
        // Ajusta la ventana para usar todo el espacio disponible (incluyendo barras del sistema)
        if (Build.VERSION.SDK_INT >= 30) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

        // Variable que nos permitirá realizar acciones con el teclado virtual o también conocido como 'IME'
        val ime = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Inicializa el anucnio publicitario
        val adRequestBuilder = AdRequestSpec.Builder()
        adRequest = AdRequestSpec(adRequestBuilder)

        // Escucha el evento de presionar teclas en el campo de nueva tarea.
        (binding.h as EditText).setOnKeyListener(EnterKeyListener(this))

        // Configura el click listener para el botón de nueva tarea.
        (binding.c as ConstraintLayout).setOnClickListener(
            MainActivityClickListener(this, 0)
        )

        // Acción para mostrar el selector de categorías.
        (binding.j as FrameLayout).setOnClickListener(
            MainActivityClickListener(this, 1)
        )


        (binding.f as TextView).setOnClickListener(
            MainActivityClickListener(this, 2)
        )

        (binding.e as ImageView).setOnClickListener(
            MainActivityClickListener(this, 3)
        )

        textWatcher = x2_2(3, this)


        // Introduce la lógica de ejecución de tareas.
        val viewModel = getViewModel()
        // The database start-up is launched before the category is loaded and before the refresh
        // at the end of onCreate. Both calls only launch work and do not wait for it.
        viewModel.viewModelScope.launch {
            viewModel.initDatabase()
            viewModel.loadData()
        }

        // Se carga la categoría seleccionada
        viewModel.loadSelectedCategory()

        // Valores iniciales del RecyclerView
        val tasks = mutableListOf<TaskItem>()
        // Both adapters start with empty lists. The pending list gets flag 1 and the completed
        // list flag 0.
        taskAdapter = TaskAdapter(tasks, viewModel, 1)
        (binding.n as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.n as RecyclerView).adapter = taskAdapter

        // Adaptador para tareas completadas.
        val tasksCompleted = mutableListOf<TaskItem>()
        taskCompletedAdapter = TaskAdapter(tasksCompleted, viewModel, 0)
        (binding.m as RecyclerView).layoutManager = LinearLayoutManager(this)
        (binding.m as RecyclerView).adapter = taskCompletedAdapter

        // Indica que se muestran todas las tareas en general
        (binding.f as TextView).text = getString(R.string.todo_AllTasks)

        // The color is parsed as "#" plus tareas.color. For example "FF5722" gives "#FF5722". A
        // value that is not 6 or 8 hex digits makes Color.parseColor throw
        // IllegalArgumentException and onCreate fails.
        val tareas = CategoryProvider.loadDefaultCategory(this)
        (binding.j as FrameLayout).backgroundTintList =
            ColorStateList.valueOf(
                Color.parseColor("#${tareas.color}")
            )
        (binding.o as TextView).text = tareas.name

        // Aplica el color de la categoría al botón de nueva tarea
        (binding.c as ConstraintLayout).backgroundTintList = ColorStateList.valueOf(
            Color.parseColor("#${tareas.color}")
        )

        // Observadores directos que sirven para detectar cualquier cambio
        // y lo ejecuta de forma automatica

        viewModel.selectedCategory.observe(this, FunctionObserver(
            MainActivityObserver(
                this, 0
            ),
            1
        ))



        viewModel.pendingCategoryUpdate.observe(this, FunctionObserver(
            MainActivityObserver(
                this, 1
            ),
            1
        ))

        // Observamos en tiempo real los cambios en la carga de las categorías
        // de esta manera siempre estaremos al pendiente de cualquier cambio en las categorías
        // almacenadas.
        viewModel.categoriesState.observe(this, FunctionObserver(
            MainActivityObserver(
                this, 2
            ),
            1
        ))

        // Funcion que observa y reacciona ante cualquier cambio sobre la lista que contiene todas
        // las tareas.
        // Por lo tanto, actualizará en tiempo real la totalidad de las tareas en el programa
        viewModel.tasksList.observe(this, FunctionObserver(
            MainActivityObserver(
                this, 3
            ),
            1
        ))

        viewModel.categoriesLiveData.observe(this, FunctionObserver(
            MainActivityObserver(
                this, 4
            ),
            1
        ))

        // Visualiza el anuncio
        (binding.b as AdView).setVisibility(View.VISIBLE)
        // Carga un nuevo anuncio
        (binding.b as AdView).loadAd(adRequest)

        // Toucher maneja los gestos táctiles sobre la lista de tareas.
        val toucher = TaskSwipeCallback(
            taskAdapter, viewModel, 0
        )
        val itemTouchHelper = ItemTouchHelper(toucher)
        // Each RecyclerView gets its own helper and callback, so swipes on one list never act on
        // the other.
        itemTouchHelper.attachToRecyclerView(binding.n as RecyclerView)

        val toucher2 = TaskSwipeCallback(
            taskCompletedAdapter, viewModel,
        )
        val itemTouchHelper2 = ItemTouchHelper(toucher2)
        itemTouchHelper2.attachToRecyclerView(binding.m as RecyclerView)

        // Observador del editText
        (binding.h as EditText).addTextChangedListener(textWatcher)

        // En un inicio, mostraremos todas las tareas sin importar su categoria
        val viewModel1 = getViewModel()
        // The first refresh runs after all observers are registered, so its results reach both
        // adapters.
        @Suppress("UNCHECKED_CAST")
        viewModel1.viewModelScope.launch(block = RefreshTasksCoroutine(viewModel1, null) as suspend CoroutineScope.() -> Unit)

        // Counts this run of the main screen for the interstitial and the review request.
        val activityRef = Ref.ObjectRef<Activity?>()
        activityRef.element = this
        viewModel1.viewModelScope.launch { launchCounter(activityRef) }


    }

    fun addNewTask() {
        val text: String = (binding.h as EditText).getText().toString()
        // Only an empty field is ignored. Text made only of spaces has length above zero and is
        // still saved as a task.
        if (text.length <= 0) {
            return
        } else {
            // Hace el llamado de la variable la cual establecimos para actualizar la categoria
            val categoriaChoose =
                getViewModel().pendingCategoryUpdate.value!!
            // Asignar la marca de tiempo
            val time = System.currentTimeMillis()
            // categoriaChoose was read with !!, so addNewTask throws NullPointerException while
            // pendingCategoryUpdate holds no value.
            val categoria = categoriaChoose
            // The creation time is in milliseconds since the epoch. The fields passed as null and
            // false are left for the view model to fill or use as they are.
            val task =
                TaskItem(null, text, null, categoria, time, null, false, null)
            val viewModel = getViewModel()
            viewModel.viewModelScope.launch { viewModel.syncTasks(task) }

            // Clear
            (binding.h as EditText).setText("")
            // The field is cleared right after the save is launched, not after it finishes. Text
            // typed in between is kept for the next call.
            return
        }
    }

    /**
     * Every call goes through viewModelDelegate instead of caching the instance in a field.
     */
    fun getViewModel(): TaskViewModel = viewModelDelegate.value
}
