package rssreader.schema

import app.db.MigrationCallback

/**
 * Every pair compares equal, so a stable sort keeps callbacks in their given order.
 */
class MigrationCallbackComparator : Comparator<MigrationCallback> {
    override fun compare(a: MigrationCallback, b: MigrationCallback): Int =
        compareValues(0L, 0L)
}
