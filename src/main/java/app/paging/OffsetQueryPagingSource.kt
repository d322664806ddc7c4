package app.paging

import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlinx.coroutines.withContext
import l5.d_2
import l5.g_2
import l5.l_2
import l5.m_2
import l5.n_2
import w3.a2_2
import w3.z1_2

/** QueryPagingSource implementation using the offset & limit keywords in queries. */
class OffsetQueryPagingSource<RowType : Any>(
    private val initialOffset: Int,
    private val countQuery: d_2<Int>,
    private val driver: m_2,
    private val queryDispatcher: CoroutineContext,
    private val queryProvider: (Int, Int) -> d_2<RowType>,
) : QueryPagingSource<Int, RowType>() {

    override suspend fun e(params: z1_2.a_2<Int>): z1_2.b_2<Int, RowType> = withContext(queryDispatcher) {
        val key = params.a()
        // A null key falls back to initialOffset.
        val currentOffset = key ?: initialOffset
        // In the b_2 case the size is capped at currentOffset, so the page ends just before the
        // key: key 5 and size 20 read rows 0 to 4.
        val pageSize = if (params is z1_2.a_2.b_2) {
            minOf(currentOffset, params.a)
        } else {
            params.a
        }

        // Throws NullPointerException when the count query yields null. Each run also replaces
        // currentQuery with this page's query.
        val loadPage: n_2<z1_2.b_2.c_2<Int, RowType>>.() -> z1_2.b_2.c_2<Int, RowType> = {
            val count = countQuery.c() ?: throw NullPointerException("ResultSet returned null for $countQuery")
            /**
             * Append: currentOffset should be later (> offset)
             * Refresh: currentOffset should be around the same (>= offset)
             * Prepend: currentOffset should be earlier (< offset)
             */
            val offset = when (params) {
                is z1_2.a_2.b_2 -> max(0, currentOffset - params.a)
                is z1_2.a_2.a_3 -> currentOffset
                is z1_2.a_2.c_2 -> if (currentOffset >= count) {
                    // A key at or past the row count falls back to the last full page: count 30,
                    // key 40 and size 20 give offset 10.
                    max(0, count - params.a)
                } else {
                    currentOffset
                }
                else -> error("Unknown PagingSourceLoadParams ${params::class}")
            }

            val query = queryProvider(pageSize, offset)
            currentQuery = query

            val data = query.b()
            val nextPosToLoad = offset + data.size
            z1_2.b_2.c_2<Int, RowType>(
                data,
                when {
                    // Prevent any further PREPEND loads if there are no more items before the current
                    // data set.
                    offset <= 0 -> null
                    data.isNotEmpty() -> offset
                    else -> null
                },
                when {
                    // A short or empty page means the rows ran out, so there is no next key.
                    data.isEmpty() || data.size < pageSize -> null
                    // Prevent APPEND loads when we are at the end.
                    nextPosToLoad >= count -> null
                    else -> nextPosToLoad
                },
                offset,
                max(0, count - nextPosToLoad),
            )
        }

        // With no else branch, this list must cover every m_2 subtype.
        val loadResult = when (driver) {
            is l_2 -> driver.f(false, loadPage)
            is g_2 -> driver.e(false, loadPage)
        }

        // The source was invalidated while the page loaded
        if (a.e)
            return@withContext z1_2.b_2.b_3<Int, RowType>()

        loadResult
    }


    /**
     * Starts half of state.c.c before the anchor, floored at 0: anchor 50 and 20 give 40. Returns
     * null without an anchor.
     */
    override fun c(state: a2_2<Int, RowType>): Int? {
        return state.b?.let { anchorPage ->
            max(0, anchorPage - state.c.c / 2)
        }
    }
}
