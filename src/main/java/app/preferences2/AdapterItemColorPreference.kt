package app.preferences2

/**
 * A row of the color picker list: the grid of colors or the custom color entry.
 */
sealed interface AdapterItemColorPreference
