/*
 * Contract for storing one config string, where LocalConfigCache treats saving null as a delete.
 */
package app.ads.pwramp

interface ConfigCache {
    fun saveConfig(config: String?)
    fun clear()
}
