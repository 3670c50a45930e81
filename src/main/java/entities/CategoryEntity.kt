/*
 * Row of the categories table; a null id lets Room generate one.
 */
package entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val name: String,
    val color: String,
)
