/*
 * Tracks one select operation in a single field changed only by compare-and-set through
 * STATE_UPDATER. The field holds REG, a list of registered clause objects, or a terminal
 * COMPLETED, CANCELLED or DisposedMarker value. Registration and cancellation both loop until
 * their compare-and-set succeeds, so a concurrent change is reread rather than overwritten.
 */
package app.select

import app.coroutines.h_2
import app.coroutines.i
import app.coroutines.j2_2

import ml.w_2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class SelectOperation<in Q : Any> :
    h_2,
    SelectClause<Q>,
    j2_2 {

    /**
     * Volatile is required because AtomicReferenceFieldUpdater only works on volatile fields.
     */
    @Volatile
    private var state: Any? = null

    /**
     * Moves any state except COMPLETED to CANCELLED and retries when another thread changes the
     * state first; a completed operation stays completed.
     */
    override fun a(cause: Throwable?) {
        while (true) {
            val current = STATE_UPDATER.get(this)
            if (current === SelectStates.COMPLETED) return
            if (STATE_UPDATER.compareAndSet(this, current, SelectStates.CANCELLED)) return
        }
    }

    override fun trySelect(clauseObject: Any, result: Any?) = prepareSelect(clauseObject) == 0

    override fun c(segment: w_2<*>, index: Int) {}

    // Returns 1 once the clause is registered, 2 when cancelled, 3 when already completed.
    fun prepareSelect(clauseObject: Any): Int {
        while (true) {
            val state = STATE_UPDATER.get(this)
            when (state) {
                is i -> continue
                // A disposed operation is reported the same way as a completed one.
                SelectStates.COMPLETED, is SelectOperation<*>.DisposedMarker -> return 3
                SelectStates.CANCELLED -> return 2
                // The first clause replaces REG with a one-element list. A failed compare-and-set
                // means another thread changed the state, so the loop rereads it.
                SelectStates.REG -> {
                    if (STATE_UPDATER.compareAndSet(
                            this,
                            state,
                            listOf(clauseObject)
                        )
                    ) {
                        return 1
                    }
                }
                is List<*> -> {
                    // Later clauses append by building a new list, so [a] becomes [a, b] and
                    // readers never see a list change in place.
                    if (STATE_UPDATER.compareAndSet(
                            this,
                            state,
                            state + clauseObject
                        )
                    ) {
                        return 1
                    }
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    inner class DisposedMarker

    companion object {
        /**
         * The field name passed here must match the state property exactly, or creating the
         * updater fails.
         */
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SelectOperation::class.java, Any::class.java, "state")
    }
}
