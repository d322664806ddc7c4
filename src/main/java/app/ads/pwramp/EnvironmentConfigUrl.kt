/*
 * Builds the config URL as <base>/<publisherId>/apps/<appId>/config.json, with a dev or prod host
 * picked from environment. publisherId and appId are appended unencoded, so a slash in either adds
 * path levels.
 */
package app.ads.pwramp

import android.net.Uri
import mediation.AdEnvironmentConfig.Environment
import java.net.URL

internal class EnvironmentConfigUrl(
    val publisherId: String,
    val appId: String,
    val environment: Environment
) : ConfigUrlProvider {

    override fun getUrl(): URL {
        val baseUrl = when (environment) {
            Environment.DEV -> "https://configs-dev.example"
            Environment.PROD -> "https://config.example"
        }
        val url = Uri.parse(baseUrl)
            .buildUpon()
            .appendEncodedPath(publisherId)
            .appendEncodedPath("apps")
            .appendEncodedPath(appId)
            .appendEncodedPath("config.json")
            .build()
            .toString()
        return URL(url)
    }
}
