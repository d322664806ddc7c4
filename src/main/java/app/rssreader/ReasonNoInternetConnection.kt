package app.rssreader

/**
 * Hands back the wrapped cause unchanged as the failure's throwable.
 */
data class ReasonNoInternetConnection(
  val cause: Throwable,
) : FetchFailureReason() {
  override fun getThrowable(): Throwable {
    return cause
  }
}
