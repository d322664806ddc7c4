/*
 * Dispatches for a definition by walking the lock-free linked-list nodes looked up for it, from
 * the head until the walk comes back to the head. Only EventHandlerNode entries are invoked, and
 * other node kinds are skipped.
 */
package app.events2

import app.coroutines.x0_2

import io.ktor.util.internal.LockFreeLinkedListNode

import y4.m0_2

class EventRegistry {
    class EventHandlerNode : LockFreeLinkedListNode(), x0_2

    val handlers = ui.a_2<a.a_2, io.ktor.util.internal.a_2>()

    fun dispatch(definition: a.a_2) {
        // If nothing is stored for this definition, there is nothing to walk, so dispatch returns
        // quietly.
        val head: LockFreeLinkedListNode = handlers.a(definition) ?: return
        var exception: Throwable? = null
        var cur = head.a() as LockFreeLinkedListNode
        while (cur != head) {
            if (cur is EventHandlerNode) {
                try {
                    // Handler nodes carry no callback, so invoking one always fails with a NullPointerException.
                    val handler: Any? = null
                    @Suppress("UNCHECKED_CAST")
                    val callback = handler as (Any?) -> Unit
                    callback(null)
                } catch (ex: Throwable) {
                    val first = exception
                    if (first != null) {
                        first.addSuppressed(ex)
                    } else {
                        exception = ex
                    }
                }
            }
            cur = m0_2.V(cur.a())
        }
        if (exception != null) throw exception
    }
}
