/*
 * Keeps a use counter and a growable ring buffer of Runnables for a coroutine dispatcher. enqueue
 * writes at the tail index and grows the array when the tail meets the head, while processNextTask
 * takes from the head and runs that task on the calling thread. Subclasses supply getThread and
 * shutdown, and decrementUseCount calls shutdown once the count falls to zero or below after a
 * non-unconfined increment.
 */
package app.eventloop

import t0.b_2
import kotlinx.coroutines.CoroutineDispatcher

abstract class EventLoopBase: CoroutineDispatcher() {

    var useCount: Long = 0L // increments by 4_294_967_296L (2^32) unconfined, otherwise by 1
    var shutdownRequested = false
    var queue: b_2? = null

    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) UNCONFINED_TASK else 1L
        // A non-unconfined increment arms shutdown for a later decrementUseCount.
        if (!unconfined) shutdownRequested = true
    }

    fun decrementUseCount() {
        // Subtracts 2^32 whatever the earlier increment was, so the count can go negative;
        // shutdown still runs only if shutdownRequested is set.
        useCount -= UNCONFINED_TASK
        if (useCount > 0) return
        if (shutdownRequested) shutdown()
    }

    @Suppress("UNCHECKED_CAST")
    fun enqueue(task: Runnable) {
        val queue = queue ?: b_2(5).also { this.queue = it }
        val elements = queue.c as Array<Any?>
        val tail = queue.b
        elements[tail] = task
        // Masking with size-1 wraps the index, e.g. size 8 and tail 7 give 0.
        val newTail = (elements.size - 1) and (tail + 1)
        queue.b = newTail
        val head = queue.a
        if (newTail == head) {
            // Ring buffer is full: double its capacity and unroll it to start at index 0
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // Example with size 8 and head 3: slots 3..7 move to 0..4, then slots 0..2 move to
            // 5..7, so head becomes 0 and tail becomes 8.
            elements.copyInto(newElements, startIndex = head)
            val current = queue.c as Array<Any?>
            val currentHead = queue.a
            current.copyInto(newElements, current.size - currentHead, endIndex = currentHead)
            queue.c = newElements
            queue.a = 0
            queue.b = size
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun processNextTask(): Boolean {
        val queue = queue ?: return false
        var next: Any? = null
        val head = queue.a
        if (head != queue.b) {
            val elements = queue.c as Array<Any?>
            next = elements[head]
            // Clearing the slot drops the buffer's reference to the task taken out.
            elements[head] = null
            queue.a = (head + 1) and (elements.size - 1)
        }
        val task = next as Runnable?
        if (task != null) {
            task.run()
            return true
        }
        return false
    }

    abstract fun getThread(): Thread

    abstract fun shutdown()

    companion object {
        private const val UNCONFINED_TASK = 4_294_967_296L // 1L shl 32
    }
}
