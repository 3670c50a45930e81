/*
 * Stores a category that has an id and appends it to the shown categories list.
 */
package app.boost.task

import entities.CategoryEntity
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import model.Category as CategoryObject

private suspend fun TaskViewModel.addCategory(category: CategoryObject) {
        category.id?.let {
            val categoryDao = categoryStore.categoryDao
            categoryDao.insertAll(listOf(CategoryEntity(it, category.name, category.color)))
        }
        // A null id still reaches here, and a null list stays null.
        categoriesState.value =
            categoriesState.value?.plus(category)
    }
