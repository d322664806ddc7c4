/*
 * Holds a loader together with the optional requester that turns its raw string into a Config.
 */
package app.ads.pwramp

internal class ConfigLoaderPair(
    val loader: ConfigLoader,
    val handler: ConfigRequester?
)
