package network

import android.content.Context
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.Cache
import java.io.File

/**
 * Configures the OkHttp engine every feed request goes through: responses are cached on disk
 * under the app's cache directory.
 */
class ClientConfiguration(private val context: Context) : (OkHttpConfig) -> Unit {
  override fun invoke(config: OkHttpConfig) {
    config.config {
      cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
    }
  }
}
