package app.boost.task

import calls.DaoCallable
import com.google.android.gms.internal.measurement.i3_2
import com.zalvilio.boostactivity.ui.viewmodel.TaskViewModel
import entities.CategoryEntity
import objects.CategoryObject

private suspend fun TaskViewModel.saveCategory(category: CategoryObject) {
    // Store the category as an entity through its DAO, then refresh
    val entity = CategoryEntity(category.id, category.name, category.color)
    val categoryDao = categoryStore.categoryDao
    i3_2.b(categoryDao.db, DaoCallable(categoryDao, entity, 9))
    // Tasks reload before the selected category, so both refreshes follow the store call.
    loadTasks()
    loadSelectedCategory()
}
