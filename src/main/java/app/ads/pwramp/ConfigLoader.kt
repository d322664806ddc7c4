/*
 * Contract for loading a raw config string; the callback gets the string or null, plus a flag that
 * RetryCallback reads as a request to retry.
 */
package app.ads.pwramp

interface ConfigLoader {
    fun load(callback: (String?, Boolean) -> Unit)
}
