/*
 * Wraps another failure reason with the url and optional title it occurred for, and passes on the
 * inner reason's throwable.
 */
package app.rssreader

data class FetchFailedReason(val url : String, val title : String?, val reason : FetchFailureReason) :
    FetchFailureReason() {
    override val throwable: Throwable? = reason.throwable

    override fun toString() = "ReasonFetchingFailed(url=$url, title=$title, reason=$reason)"
}
