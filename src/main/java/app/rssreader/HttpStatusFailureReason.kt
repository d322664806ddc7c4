/*
 * Fetch failure for an HTTP status code, carrying the url and a canReport flag, and exposing its
 * non-null cause as the throwable.
 */
package app.rssreader

data class HttpStatusFailureReason(val url : String, val statusCode : Int, val canReport : Boolean, val cause: Throwable) : FetchFailureReason() {
    override val throwable: Throwable = cause

    override fun toString() = "ReasonHttpStatusCode(url=$url, statusCode=$statusCode, canReport=$canReport, cause=$cause)"
}
