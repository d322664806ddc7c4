/*
 * Keeps one config copy in the file PWConfig.json and swallows every storage exception. On
 * creation it reads the existing file and writes it back, so a read that fails or returns null
 * leads to the file being deleted.
 */
package app.ads.pwramp

import android.content.Context
import storage.FileConfigStore

internal class LocalConfigCache(
    private val context: Context
) : ConfigCache {
    private val fileStore: ConfigFileStore = FileConfigStore()

    init {
        val old = try {
            (fileStore as FileConfigStore).readConfig(context, "PWConfig.json")
        } catch (e: Exception) {
            null
        }
        saveConfig(old)
    }

    override fun saveConfig(config: String?) {
        try {
            if (config == null) {
                fileStore.deleteConfig(context, "PWConfig.json")
            } else {
                fileStore.writeConfig(context, config, "PWConfig.json")
            }
        } catch (e: Exception) {
            // Do nothing
        }
    }

    override fun clear() {
        // Do nothing
    }
}
