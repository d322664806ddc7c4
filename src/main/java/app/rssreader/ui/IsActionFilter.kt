/*
 * Three-argument predicate that accepts an item only if it is an Action, ignoring the other two
 * arguments.
 */
package app.rssreader.ui

import com.vanniktech.ui.Action

val IsActionFilter: (Any?, List<Any?>, Int) -> Boolean = { item, _, _ -> item is Action }
