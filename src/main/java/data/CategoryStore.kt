/*
 * Maps between the Category model and CategoryEntity rows: writes convert through toEntity, reads
 * build a Category from each row's id, name and colour, in id order.
 */
package data

import dao.CategoryDao
import entities.CategoryEntity
import model.Category
import javax.inject.Inject

/** The categories in the Room store. */
class CategoryStore @Inject constructor(val categoryDao: CategoryDao) {
    /**
     * Rows whose ids already exist are replaced.
     */
    suspend fun insertCategories(categories: List<Category>) = categoryDao.insertAll(categories.map { it.toEntity() })

    /** Updates a stored category, or inserts one that the store does not hold yet. */
    suspend fun updateCategory(category: Category) = categoryDao.upsert(category.toEntity())

    suspend fun getCategories(): List<Category> = categoryDao.getAll().map { Category(it.id, it.name, it.color) }

    suspend fun deleteCategory(category: Category) = categoryDao.delete(category.toEntity())

    private fun Category.toEntity() = CategoryEntity(id, name, color)
}
