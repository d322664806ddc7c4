/*
 * Shared HTTP defaults: a timeout value and UTF-8 as the charset.
 */
package app.http

import java.nio.charset.Charset

object Defaults {
    @JvmField
    val TIMEOUT_MS: Int = 0
    val CHARSET_DEFAULT: Charset =
        Charset.forName("UTF-8")
}
