package app.http

/**
 * A response whose status is no success (and no 304).
 */
class HttpStatusException(val url: String, val statusCode: Int) : Exception("HTTP $statusCode at $url")
