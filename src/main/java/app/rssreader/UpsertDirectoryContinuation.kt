/*
 * Returns the directory whose name matches the trimmed title if one exists; otherwise it creates
 * one on the dispatcher with the given divider color, theme hint and next folder id.
 */
package app.rssreader

import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import kotlinx.coroutines.withContext

private suspend fun RssReaderSqldelightDatabase.upsertDirectory(
    title: String,
    dividerColor: Color?,
    dividerThemeHint: ThemeManager?,
    nextClosestFolderId: Int?,
): Directory? {
    // Trimming first makes "News " and "News" resolve to the same directory and stores the trimmed
    // name.
    val title = title.trim()
    var existingFolder : Directory? = database.directoryQueries.byName(title).executeAsOneOrNull()
    if (existingFolder != null) {
        return existingFolder
    }
    return withContext(dispatcher) {
        createDirectory(dividerColor, dividerThemeHint, title, nextClosestFolderId)
    }
}
