/*
 * Collects each emitted query, runs it on the given context to read its first row or fall back to
 * default, and forwards that value, possibly null, downstream.
 */
package app.callback

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class MapToOneOrDefaultFlow<T : Any>(
    private val flow: FlowCollector<T?>,
    private val context: CoroutineContext,
    private val default: T?
) : FlowCollector<Query<T>> {
    override suspend fun emit(value: Query<T>) {
        val tOrNull = withContext(context) {
            FetchOneOrDefault(value, default).invoke()
        }
        flow.emit(tOrNull)
    }

}
