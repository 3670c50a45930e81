package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import provider.CategoryProvider

suspend fun TaskViewModel.loadData() {
        // Seeding must come before the read so that the seeded categories are included.
        if (!preferences.getBoolean(categoriesCreatedKey, false)) {
            seedDefaultCategories()
        }

        val categories = categoryStore.getCategories()

        categoriesState.value = categories
        // A lookup that matches none, as after a delete, falls back to "no category" and "all"
        pendingCategoryUpdate.value =
            categories.firstOrNull { pendingCategoryUpdate.value?.name == it.name } ?: CategoryProvider.loadDefaultCategory(context)
        selectedCategory.value =
            categories.firstOrNull { it.id == selectedCategory.value?.id } ?: CategoryProvider.loadCurrentCategory(context)
    }
