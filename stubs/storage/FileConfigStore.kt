/*
 * STAND-IN for the Playwire SDK's config file store (see ads.PlaceholderAd): keeps the downloaded
 * config as a file in the app's internal files directory.
 */
package storage

import android.content.Context
import app.ads.pwramp.ConfigFileStore
import java.io.File

class FileConfigStore : ConfigFileStore {
  /** Throws when the file is missing or can't be read. */
  fun readConfig(context: Context, fileName: String): String = File(context.filesDir, fileName).readText()

  override fun writeConfig(context: Context, config: String, fileName: String) {
    File(context.filesDir, fileName).writeText(config)
  }

  override fun deleteConfig(context: Context, fileName: String) {
    File(context.filesDir, fileName).delete()
  }
}
