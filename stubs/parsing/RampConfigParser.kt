/*
 * STAND-IN for the Playwire SDK's "Ramp" config parser (see ads.PlaceholderAd): reads the Ramp JSON
 * through app.ads.pwramp.parseAppSettings.
 */
package parsing

import app.ads.pwramp.RampConfig
import app.ads.pwramp.parseAppSettings
import org.json.JSONObject

class RampConfigParser {
  /** handler gets null when data is no Ramp config (not JSON, or "settings" / "publisherId" missing). */
  fun loadRampConfig(data: String, handler: (RampConfig?) -> Unit) {
    val config = try {
      parseAppSettings(JSONObject(data))
    } catch (e: Exception) {
      null
    }
    handler(config)
  }
}
