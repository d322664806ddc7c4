/*
 * Parses a raw JSON string into a Config, reports success or failure through ChannelRegistry, then
 * passes the result, or null on any exception, to the caller's handler.
 */
package app.config

import ads.mediation.ChannelRegistry
import ads.mediation.Config
import app.ads.AdUtils
import app.ads.pwramp.ConfigRequester
import org.json.JSONObject

class ConfigParser : ConfigRequester {

    override fun fetchConfig(data: String, handler: (Config?) -> Unit) {
        try {
            val json = JSONObject(data)
            val config = AdUtils.parseConfig(json)

            ChannelRegistry.send("configParserSuccess", false, null, mapOf(
                "text" to json.toString(4)
            ))

            handler(config)
        } catch (e: Exception) {
            // Empty input gets a fixed message rather than blank error text.
            val text = if (data.isEmpty()) "config file is empty" else data

            ChannelRegistry.send("configParserError", true, null, mapOf(
                "text" to text
            ))

            handler(null)
        }
    }

}
