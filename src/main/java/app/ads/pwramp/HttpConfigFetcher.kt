/*
 * Runs each fetch on a lazily created cached thread pool, so the callback runs on a pool thread
 * rather than the caller's. A 2xx status yields the body as text and any other status a null body.
 * An exception while connecting or reading yields only the exception.
 */
package app.ads.pwramp

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

internal class HttpConfigFetcher : ConfigFetcher {
    private val executor by lazy {
        Executors.newCachedThreadPool(Executors.defaultThreadFactory())
    }

    override fun fetch(url: URL, callback: (Int?, String?, Exception?) -> Unit) {
        executor.execute {
            try {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    val status = connection.responseCode
                    val config = if (status in 200..299) {
                        connection.inputStream.bufferedReader().use { it.readText() }
                    } else {
                        null
                    }
                    callback(status, config, null)
                } finally {
                    // The connection is released only after the callback has returned.
                    connection.disconnect()
                }
            } catch (e: Exception) {
                callback(null, null, e)
            }
        }
    }
}
