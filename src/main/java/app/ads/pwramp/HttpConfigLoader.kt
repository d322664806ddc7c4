/*
 * Fetches the config from the provider's URL and maps each outcome to a (config, retry) pair,
 * dispatching a ChannelRegistry event for it. A URL that cannot be built ends the load with null
 * and no retry.
 */
package app.ads.pwramp

import ads.mediation.ChannelRegistry

internal class HttpConfigLoader(
    private val urlProvider: ConfigUrlProvider
) : ConfigLoader {
    private val fetcher: ConfigFetcher = HttpConfigFetcher()

    override fun load(callback: (String?, Boolean) -> Unit) {
        val url = try {
            urlProvider.getUrl()
        } catch (e: Exception) {
            callback(null, false)
            return
        }
        fetcher.fetch(url) { code, config, err ->
            if (err != null) {
                ChannelRegistry.dispatch("configHttpError", false, null, mapOf("error" to err))
                callback(null, true)
            } else {
                // A missing status counts as Int.MAX_VALUE, which falls outside both ranges below
                // and so is retried.
                val status = code ?: Int.MAX_VALUE
                if (status in 200..299) {
                    ChannelRegistry.dispatch(
                        "configHttpSuccess",
                        false,
                        null,
                        if (config != null) mapOf("config" to config) else null
                    )
                    callback(config, false)
                } else {
                    // Client errors are final. A 404 sends true to the event and false to the
                    // callback, so there is no retry, while a 503 or a 302 gets retry true.
                    val error = status in 400..499
                    ChannelRegistry.dispatch("configHttpFailure", error, null, mapOf("status" to status))
                    callback(null, !error)
                }
            }
        }
    }
}
