/*
 * Suspend block that, when invoked, has the given database schedule local notifications for the
 * key it holds.
 */
package app.rssreader

import kotlinx.coroutines.CoroutineScope

internal class ScheduleLocalNotificationsContinuation internal constructor(
    private val database: RssReaderSqldelightDatabase,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        database.scheduleLocalNotifications(key)
    }
}
