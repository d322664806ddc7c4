/*
 * Base for an event loop that counts its users in one Long and runs queued tasks one at a time in
 * FIFO order. Shutdown is triggered from decrementUseCount once the count falls to zero.
 */
package app.coroutines

abstract class EventLoop : ClassDescriptor() {
    // Uses counted with [upper] set go to the upper 32 bits, the others to the lower ones.
    var useCount: Long = 0L
    var shutdownRequested: Boolean = false

    fun incrementUseCount(upper: Boolean) {
        useCount += (if (upper) 4294967296L else 1L)
        // Only lower-half uses set the flag, so a loop with only upper uses does not call shutdown
        // when its count returns to zero.
        if (!upper) {
            shutdownRequested = true
        }
    }

    fun isEventLoopActive(): Boolean {
        // True once at least one upper use is counted, since a single upper use adds 4294967296.
        return useCount >= 4294967296L
    }

    fun decrementUseCount(upper: Boolean) {
        useCount -= if (upper) 4294967296L else 1L
        if (useCount > 0L) {
            return
        }
        if (shutdownRequested) {
            shutdown()
        }
    }

    open fun shutdown() {}

    var queue: ArrayDeque<QueuedTask<*>>? = null

    open fun nextTime(): Long {
        // Runs the next queued task as a side effect when one is waiting.
        return if (processNextEvent()) 0L else Long.MAX_VALUE
    }

    fun processNextEvent(): Boolean {
        val q = queue ?: return false
        val task = if (q.isEmpty()) null else q.removeFirst()
        if (task == null) return false
        task.run()
        return true
    }

    fun enqueue(task: QueuedTask<*>) {
        var q = queue
        if (q == null) {
            q = ArrayDeque()
            queue = q
        }
        q.addLast(task)
    }

    companion object {
        @JvmField val BASE_VALUE: Int = 0
    }
}
