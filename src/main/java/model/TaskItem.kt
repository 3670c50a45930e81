/*
 * Mutable task model; copy and equality come from the data class.
 */
package model

/** A task as the lists show it; Java reads its properties as fields. */
data class TaskItem(
    @JvmField var id: Int? = null,
    @JvmField var title: String,
    @JvmField var description: String? = null,
    @JvmField var category: Category,
    @JvmField var createdAt: Long,
    @JvmField var dueDate: Long? = null,
    @JvmField var completed: Boolean = false,
    @JvmField var position: Int? = null,
) {
    /**
     * Returns a copy with only position changed; the category object is shared, not copied.
     */
    companion object {
        @JvmStatic
        fun withPosition(task: TaskItem, position: Int?): TaskItem = task.copy(position = position)
    }
}
