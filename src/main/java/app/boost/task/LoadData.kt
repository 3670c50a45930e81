package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel

private suspend fun TaskViewModel.loadData() {
        // Seeding must come before the read so that the seeded categories are included.
        if (!preferences.getBoolean(categoriesCreatedKey, false)) {
            seedDefaultCategories()
        }

        val categories = categoryStore.getCategories()

        _categoriesState.value = categories
        // Both lookups must match, otherwise NoSuchElementException is thrown
        _pendingCategoryUpdate.value =
            categories.first { _pendingCategoryUpdate.value?.name == it.name }
        _selectedCategory.value =
            categories.first { it.id == _selectedCategory.value?.id }
    }
