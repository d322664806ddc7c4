package rssreader.schema

import app.db.MigrationCallback
import app.db.SqlDriver

object SchemaMigrateCoroutine {
    suspend fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: MigrationCallback): Unit {
        val migrationCallbacks = callbacks
            .filter { oldVersion <= 0 && 0 < newVersion }
            .sortedWith(MigrationCallbackComparator())

        when {
            migrationCallbacks.isNotEmpty() -> {
                migrateRange(oldVersion, 1, driver)

                // a matching callback ends the migration with a NullPointerException
                throw NullPointerException()
            }
            // If neither branch matches, for example equal versions or a downgrade, nothing is
            // migrated.
            oldVersion < newVersion -> migrateRange(oldVersion, newVersion, driver)
        }
    }

}
