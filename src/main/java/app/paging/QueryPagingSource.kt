/*
 * Keeps a paging source paired with the query it tracks: each reassignment of currentQuery calls e
 * on the old query and d on the new one, passing this source.
 */
package app.paging

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import l5.d_2
import w3.z1_2

abstract class QueryPagingSource<Key : Any, RowType : Any> : z1_2<Key, RowType>(), d_2.a_2 {
    /**
     * Query currently observed; replacing it moves this source's listener
     * from the old query to the new one.
     */
    protected var currentQuery: d_2<*>? by CurrentQueryObserver()

    init {
        // The callback given to f is created per instance; when it runs, it calls e on the current
        // query and then clears currentQuery.
        f(ClearQueryCallback())
    }

    private inner class ClearQueryCallback : () -> Unit {
        override fun invoke() {
            currentQuery?.e(this@QueryPagingSource)
            currentQuery = null
        }
    }

    private inner class CurrentQueryObserver : ObservableProperty<d_2<*>?>(null) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: d_2<*>?,
            newValue: d_2<*>?,
        ) {
            oldValue?.e(this@QueryPagingSource)
            newValue?.d(this@QueryPagingSource)
        }
    }
}
