package app.http

import io.ktor.http.Url

object UrlEquality {
    @JvmStatic
    fun sameUrl(left: String, right: String?): Boolean {
        // Blank or null input never matches, even when both sides are blank.
        if (left.isBlank() || right.isNullOrBlank()) return false
        if (left == right) return true

        // Any parse failure or thrown exception counts as not equal rather than propagating.
        return runCatching {
            val leftUrl = parseUrl(left) ?: return false
            val rightUrl = parseUrl(right) ?: return false

            leftUrl.comparable() == rightUrl.comparable()
        }.getOrDefault(false)
    }

    @JvmStatic
    fun parseUrl(value: String?): Url? {
        if (value.isNullOrBlank()) return null

        return runCatching { Url(value) }.getOrNull()
    }

    /**
     * The parts two spellings of one address share: the scheme and a leading "www." do not count,
     * nor does a trailing slash of the path.
     */
    private fun Url.comparable(): String =
        host.lowercase().removePrefix("www.") + ":" + port + encodedPath.removeSuffix("/") + "?" + encodedQuery
}
