/*
 * A clause that reports whether selecting clauseObject with a result succeeded.
 */
package app.select

interface SelectClause<in Q : Any> {
    fun trySelect(clauseObject: Any, result: Any?): Boolean
}
