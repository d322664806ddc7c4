/*
 * Builds the URL config/<publisherId>/<appId>/android/<versionId>.json under a fixed host. The ids
 * are appended unencoded, so they must already be URL-safe.
 */
package app.ads.pwramp

import android.net.Uri
import java.net.URL

internal class VersionedConfigUrl(
    val publisherId: String,
    val appId: String,
    val versionId: String
) : ConfigUrlProvider {

    override fun getUrl(): URL {
        val url = Uri.parse("https://app.example")
            .buildUpon()
            .appendEncodedPath("config")
            .appendEncodedPath(publisherId)
            .appendEncodedPath(appId)
            .appendEncodedPath("android")
            .appendEncodedPath("$versionId.json")
            .build()
            .toString()

        return URL(url)
    }
}
