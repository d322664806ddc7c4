package rssreader.schema

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.SqlDriver

object SchemaMigrateCoroutine {
    suspend fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): Unit {
        var lastVersion = oldVersion
        val migrationCallbacks = callbacks
            .filter { it.afterVersion in oldVersion until newVersion }
            .sortedWith(MigrationCallbackComparator())

        // Each callback runs once the schema has reached the version after its own, so a
        // callback for version 1 sees the database migrated to version 2.
        migrationCallbacks.forEach { callback ->
            migrateRange(lastVersion, callback.afterVersion + 1, driver)
            callback.block(driver)
            lastVersion = callback.afterVersion + 1
        }
        // If nothing is left, for example equal versions or a downgrade, nothing is migrated.
        if (lastVersion < newVersion) {
            migrateRange(lastVersion, newVersion, driver)
        }
    }

    /**
     * Version 2 ([RssReaderQueryWrapper.DatabaseFactory.version]) adds the blockedWord table.
     */
    private suspend fun migrateRange(oldVersion: Long, newVersion: Long, driver: SqlDriver) {
        if (oldVersion <= 1 && newVersion > 1) {
            driver.execute(null, "CREATE TABLE blockedWord (\n  word TEXT NOT NULL PRIMARY KEY\n)", 0).await()
        }
    }
}
