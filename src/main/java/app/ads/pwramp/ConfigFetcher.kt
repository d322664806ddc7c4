/*
 * Contract for fetching a URL in the background and reporting status, body or exception through
 * one callback.
 */
package app.ads.pwramp

import java.net.URL

interface ConfigFetcher {
    fun fetch(url: URL, callback: (Int?, String?, Exception?) -> Unit)
}
