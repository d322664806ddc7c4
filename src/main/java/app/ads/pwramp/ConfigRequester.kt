/*
 * Contract for turning a raw config string into a Config, or null, delivered through the handler.
 */
package app.ads.pwramp

import ads.mediation.Config

interface ConfigRequester {
    fun fetchConfig(data: String, handler: (Config?) -> Unit)
}
