/*
 * Wraps the retrying loader so each load result is also written to the local file cache.
 * ChannelRegistry hears that the cache was emptied before the fetch and updated after it, and the
 * result is passed on unchanged.
 */
package app.ads.pwramp

import android.content.Context
import ads.mediation.ChannelRegistry
import java.lang.ref.WeakReference

internal class CachedConfigLoader(
    private val context: Context,
    retryingLoader: RetryingConfigLoader,
    httpLoader: HttpConfigLoader
) : ConfigLoader {
    private val cache: ConfigCache = LocalConfigCache(context)
    private val loader: ConfigLoader = retryingLoader

    override fun load(callback: (String?, Boolean) -> Unit) {
        val weakThis = WeakReference(this)
        cache.clear()
        ChannelRegistry.dispatch("configCacheEmpty", false, null, null)
        // A null result is saved too, which makes LocalConfigCache delete its file. If this object
        // has been collected, the save is skipped but the event and callback still run.
        loader.load { config, error ->
            weakThis.get()?.cache?.saveConfig(config)
            ChannelRegistry.dispatch("configCacheUpdated", false, null, null)
            callback(config, error)
        }
    }
}
