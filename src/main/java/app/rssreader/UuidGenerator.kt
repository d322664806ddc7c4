/*
 * Supplies ids as the string form of random UUIDs, with a new value on each get call.
 */
package app.rssreader

import java.util.UUID

object UuidGenerator : StringProvider {
    override fun get(): String = UUID.randomUUID().toString()
}
