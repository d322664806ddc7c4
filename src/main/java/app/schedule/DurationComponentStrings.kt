/*
 * Holds a suffix plus singular and plural words for one component.
 */
package app.schedule

data class DurationComponentStrings(
    val suffix: String,
    val singular: String,
    val plural: String,
)
