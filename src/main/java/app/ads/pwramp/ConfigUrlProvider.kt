/*
 * Contract for building the config URL; HttpConfigLoader treats a throwing getUrl as a failed load
 * that is not retried.
 */
package app.ads.pwramp

import java.net.URL

interface ConfigUrlProvider {
    fun getUrl(): URL
}
