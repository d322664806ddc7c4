/*
 * Decides after each load attempt whether to deliver the result or schedule another attempt. A
 * config is passed on with false. A null with the retry flag schedules a new attempt on a one-shot
 * Timer while retryCount is below maxRetries; otherwise the caller gets null with false. Every
 * branch needs the loader to still exist; once it has been collected, the callback is never
 * invoked.
 */
package app.ads.pwramp

import ads.mediation.ChannelRegistry
import java.lang.ref.WeakReference
import java.util.Timer

internal class RetryCallback(
    private val loaderRef: WeakReference<RetryingConfigLoader>,
    private val callback: (String?, Boolean) -> Unit
) : (String?, Boolean) -> Unit {
    override fun invoke(config: String?, error: Boolean) {
        loaderRef.get()?.let { loader ->
            if (config != null) {
                callback(config, false)
            } else if (error) {
                // retryCount starts at 1 and maxRetries is 3. Failures at counts 1 and 2 schedule
                // a retry, and a failure at 3 gives up, so there are three attempts in all.
                if (loader.retryCount < loader.maxRetries) {
                    ChannelRegistry.dispatch(
                        "configRetry",
                        false,
                        null,
                        mapOf("count" to loader.retryCount, "total" to loader.maxRetries)
                    )
                    loader.retryCount++
                    val retry = WeakReference(loader)
                    val holder = loader.timerHolder
                    val timer = Timer()
                    holder.timer = timer
                    // The retry goes to the wrapped loader, so the retry count is kept
                    timer.schedule(RetryTimerTask(holder) {
                        retry.get()?.let { inner ->
                            inner.loader.load(RetryCallback(WeakReference(inner), callback))
                        }
                    }, loader.retryDelay)
                } else {
                    callback(null, false)
                }
            } else {
                callback(null, false)
            }
        }
    }
}
