/*
 * Adds retries to the HTTP loader. load resets retryCount to 1 and hands each result to
 * RetryCallback, which uses these fields, giving at most three attempts 20 ms apart.
 */
package app.ads.pwramp

import java.lang.ref.WeakReference

internal class RetryingConfigLoader(
    httpLoader: HttpConfigLoader
) : ConfigLoader {
    val loader: ConfigLoader = httpLoader
    val maxRetries = 3
    val retryDelay = 20L
    val timerHolder = RetryTimerHolder()
    var retryCount = 0

    override fun load(callback: (String?, Boolean) -> Unit) {
        retryCount = 1
        val retry = WeakReference(this)
        loader.load(RetryCallback(retry, callback))
    }
}
