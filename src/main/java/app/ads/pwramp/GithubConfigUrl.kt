/*
 * Builds a raw-file URL in a fixed config repository:
 * <repo>/<branch>/config/<publisherId>/<appId>/android/<versionId>.json, plus a token query
 * parameter. Path parts are appended unencoded, while the token is encoded as a query value.
 */
package app.ads.pwramp

import android.net.Uri
import java.net.URL

internal class GithubConfigUrl(
    val publisherId: String,
    val appId: String,
    val versionId: String,
    val branch: String?,
    val token: String?
) : ConfigUrlProvider {

    override fun getUrl(): URL {
        val url = Uri.parse("https://raw.githubusercontent.com")
            .buildUpon()
            .appendEncodedPath("example-org/example-config")
            .appendEncodedPath(branch)
            .appendEncodedPath("config")
            .appendEncodedPath(publisherId)
            .appendEncodedPath(appId)
            .appendEncodedPath("android")
            .appendEncodedPath("$versionId.json")
            .appendQueryParameter("token", token)
            .build()
            .toString()

        return URL(url)
    }
}
