/*
 * Room database over the tasks and categories tables; Room generates the subclass that returns
 * each DAO.
 */
package data

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.CategoryDao
import dao.TaskDao
import entities.CategoryEntity
import entities.TaskEntity

@Database(entities = [TaskEntity::class, CategoryEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao
    abstract fun categoryDao(): CategoryDao
}
