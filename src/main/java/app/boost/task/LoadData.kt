package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel

suspend fun TaskViewModel.loadData() {
        // Seeding must come before the read so that the seeded categories are included.
        if (!preferences.getBoolean(categoriesCreatedKey, false)) {
            seedDefaultCategories()
        }

        val categories = categoryStore.getCategories()

        categoriesState.value = categories
        // Both lookups must match, otherwise NoSuchElementException is thrown
        pendingCategoryUpdate.value =
            categories.first { pendingCategoryUpdate.value?.name == it.name }
        selectedCategory.value =
            categories.first { it.id == selectedCategory.value?.id }
    }
