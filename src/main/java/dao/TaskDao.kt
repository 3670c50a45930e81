/*
 * Room queries for the tasks table; Room generates the code and each method suspends.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import entities.TaskEntity

@Dao
interface TaskDao {
    /**
     * Returns the row id of the written row; a task whose id already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: TaskEntity): Long

    @Update
    suspend fun update(task: TaskEntity)

    @Query("SELECT * FROM tasks ORDER BY id")
    suspend fun getAll(): List<TaskEntity>

    /**
     * A null categoryId matches no row, because SQL's = never holds against NULL.
     */
    @Query("SELECT * FROM tasks WHERE categoryId = :categoryId ORDER BY id")
    suspend fun getByCategory(categoryId: Int?): List<TaskEntity>

    @Query("SELECT * FROM tasks WHERE id = :id")
    suspend fun getById(id: Int?): TaskEntity?

    @Query("DELETE FROM tasks WHERE id = :id")
    suspend fun deleteById(id: Int?)
}
