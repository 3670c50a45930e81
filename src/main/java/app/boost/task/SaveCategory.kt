package app.boost.task

import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import entities.CategoryEntity
import model.Category as CategoryObject

private suspend fun TaskViewModel.saveCategory(category: CategoryObject) {
    // Store the category as an entity through its DAO, then refresh
    val entity = CategoryEntity(category.id, category.name, category.color)
    val categoryDao = categoryStore.categoryDao
    categoryDao.upsert(entity)
    // Tasks reload before the selected category, so both refreshes follow the store call.
    loadTasks()
    loadSelectedCategory()
}
