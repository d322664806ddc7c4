/*
 * A TypedBase subtype carrying one non-null data value of type T.
 */
package app.rssreader

data class Success<T : Any>(
    val data: T,
) : TypedBase<T>()
