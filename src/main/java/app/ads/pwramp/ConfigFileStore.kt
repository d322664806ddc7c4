/*
 * Contract for writing and deleting a named config file through a Context.
 */
package app.ads.pwramp

import android.content.Context

interface ConfigFileStore {
    fun writeConfig(context: Context, config: String, fileName: String)
    fun deleteConfig(context: Context, fileName: String)
}
