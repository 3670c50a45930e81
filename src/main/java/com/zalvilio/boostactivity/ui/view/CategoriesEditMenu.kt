/*
 * Activity that shows the editable categories: onCreate binds its layout, hooks the close button
 * to a ClickAction, gives a CategoryAdapter to the RecyclerView and observes the view model's
 * category LiveData, which refills the adapter each time it changes. Two coroutines then start in
 * the view model's scope, the first running loadData.
 */
package com.zalvilio.boostactivity.ui.view

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.boost.task.loadData
import app.tasks.CategoriesEditMenuCoroutine
import app.tasks.ClickAction
import app.tasks.GeneratedComponentActivity
import app.ui.category.CategoryAdapter
import com.zalvilio.boostactivity.R
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import databinding.CategoriesEditMenuBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Screen that lists the editable categories (all but ids -1 and 0) with their edit and delete buttons.
 */
class CategoriesEditMenu : GeneratedComponentActivity(0) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    val viewModelLazy = ViewModelLazy(TaskViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CategoriesEditMenuBinding.bind(layoutInflater.inflate(R.layout.activity_categories_edit_menu, null))
        setContentView(binding.root)
        binding.closeButton.setOnClickListener(ClickAction(0, this))
        val viewModel = viewModelLazy.value
        val adapter = CategoryAdapter(viewModel, ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Each emission replaces the whole adapter list and redraws all rows; e.g. ids [-1, 0, 2,
        // 5] leave rows for 2 and 5 only.
        viewModel.categoriesState.observe(this) { categories ->
            adapter.categories = categories.filter { it.id != -1 && it.id != 0 }.toMutableList()
            adapter.notifyDataSetChanged()
        }
        // These coroutines are cancelled when the view model is cleared, not when this activity
        // instance is recreated.
        viewModel.viewModelScope.launch { viewModel.loadData() }
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(block = CategoriesEditMenuCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
