/*
 * Supplies a string on demand; get may return null.
 */
package app.rssreader

interface StringProvider {
    fun get(): String?
}
