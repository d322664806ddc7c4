/*
 * Pairs language codes with an ordered run of date pattern parts.
 */
package app.format.dates

class LocalizedPatterns(
    val locales: List<String>,
    vararg val patterns: DatePatternPart
)
