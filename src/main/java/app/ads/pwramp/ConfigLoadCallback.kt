/*
 * Bridges a loader's (config, error) result to a ConfigRequester. A null config reaches the
 * handler as null at once, a string goes to the pair's requester for parsing, and the error flag
 * is ignored.
 */
package app.ads.pwramp

import ads.mediation.Config
import java.lang.ref.WeakReference

internal class ConfigLoadCallback(
    private val fetcherRef: WeakReference<ConfigLoaderPair>,
    private val handler: (Config?) -> Unit
) : (String?, Boolean) -> Unit {
    override fun invoke(config: String?, error: Boolean) {
        if (config == null) {
            handler(null)
        } else {
            // If the pair was collected or has no requester, the handler is never called.
            fetcherRef.get()?.handler?.fetchConfig(config, handler)
        }
    }
}
