/*
 * Holds a three-argument predicate that returns false for any arguments.
 */
package app.rssreader.ui

val AlwaysFalseFilter: (Any?, List<Any?>, Int) -> Boolean = { _, _, _ -> false }
