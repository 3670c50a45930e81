package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import entities.CategoryEntity
import model.Category

suspend fun TaskViewModel.addCategory(category: Category) {
        // The store call is skipped for a null id, but the state is still appended.
        category.id?.let {
            val categoryDao = categoryStore.categoryDao
            categoryDao.insertAll(listOf(CategoryEntity(it, category.name, category.color)))
        }
        // Stays null if the state held no list yet.
        categoriesState.value =
            categoriesState.value?.plus(category)
    }
