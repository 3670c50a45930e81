/*
 * Row of the tasks table with its category flattened into three columns, converted to and from
 * TaskItem.
 */
package entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import model.Category
import model.TaskItem

/** A stored task; it keeps its category's id, name and colour. */
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val title: String,
    val description: String?,
    val categoryId: Int?,
    val categoryName: String,
    val categoryColor: String,
    val createdAt: Long,
    val dueDate: Long?,
    val completed: Boolean,
    val position: Int?,
) {
    fun toItem() = TaskItem(id, title, description, Category(categoryId, categoryName, categoryColor),
        createdAt, dueDate, completed, position)
}

/**
 * Copies the category's id, name and colour into the row, so stored copies change only when the
 * task itself is written again.
 */
fun TaskItem.toEntity() = TaskEntity(id, title, description, category.id, category.name, category.color,
    createdAt, dueDate, completed, position)
