/*
 * Builds a new Directory from a fresh id taken from idProvider, the given name and sort and a
 * collapsed flag of false, with every other setting left null, then upserts it and returns that
 * same instance.
 */
package app.rssreader

import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager

internal suspend fun RssReaderSqldelightDatabase.createDirectory(
    defaultColor: Color?,
    theme: ThemeManager?,
    name: String,
    sort: Int?
): Directory {
    val directory = Directory(
        idProvider.get(),
        name,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        sort,
        null,
        null,
        defaultColor.takeIf {
            // The color is kept only when it differs from the theme's primary color; with a null
            // theme any non-null color is kept.
            it != theme?.run { Color(primary) }
        },
        null,
        null,
        null,
        null
    )

    database.directoryQueries.upsert(directory = directory)

    return directory
}
