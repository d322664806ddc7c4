package rssreader.schema

import app.cash.sqldelight.db.AfterVersion

/**
 * Orders callbacks by the version they run after, so earlier versions' callbacks run first.
 */
class MigrationCallbackComparator : Comparator<AfterVersion> {
    override fun compare(a: AfterVersion, b: AfterVersion): Int =
        compareValues(a.afterVersion, b.afterVersion)
}
