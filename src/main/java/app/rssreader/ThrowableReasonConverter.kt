/*
 * Turns any Throwable raised while fetching a feed into a FetchFailureReason that the UI can show.
 * The when tests the cases in a fixed order, and the first match wins. Network, storage and feed
 * exceptions each get their own reason type. Some cases are mapped to HTTP-style status codes, and
 * only the unmatched and empty-feed cases are logged as errors.
 */
package app.rssreader

import android.database.sqlite.SQLiteFullException
import app.core.LogScope
import app.errors.isNotFoundError
import app.errors.isTimeoutError
import app.http.HttpStatusException
import app.http.NetworkErrors
import io.ktor.client.plugins.SendCountExceedException
import app.rss.FeedParseException
import app.rss.RssEmptyException
import app.rss.RssErrorException
import app.rss.RssInvalidUrlException
import io.ktor.http.URLParserException
import javax.net.ssl.SSLException

class ThrowableReasonConverter : ErrorMapper {
    private val logger: LogScope = LogScope.Default

    override fun mapError(error: Throwable): FetchFailureReason {
        // Order matters: an HttpStatusException whose message starts with "Invalid URL host:"
        // matches this first branch and becomes ReasonInvalidRssUrl, not a status failure.
        return when {
            error is URLParserException
                || error.message?.startsWith(prefix = "Invalid URL host:", ignoreCase = true) == true
                || error.message?.startsWith(
                prefix = "Expected URL scheme 'http' or 'https' but",
                ignoreCase = true
            ) == true -> {
                ReasonInvalidRssUrl(cause = error)
            }
            // Only this status branch carries a real URL. The other status-style branches pass an
            // empty one.
            error is HttpStatusException -> {
                HttpStatusFailureReason(
                    url = error.url,
                    cause = error,
                    canReport = false,
                    statusCode = error.statusCode
                )
            }
            error is SendCountExceedException -> {
                ReasonTooManyRedirects(
                    cause = error
                )
            }
            // A full SQLite database is given status 507, so it shows as an HTTP-style failure
            // although no request failed.
            error is SQLiteFullException -> {
                HttpStatusFailureReason(
                    url = "",
                    statusCode = 507,
                    cause = error,
                    canReport = false
                )
            }
            // Unknown-host errors are tested before the not-found and timeout checks, so they are
            // always reported as no connection.
            NetworkErrors.isUnknownHostError(error) -> {
                ReasonNoInternetConnection(
                    cause = error
                )
            }
            // This is the only branch that sets canReport to true.
            error.isNotFoundError() -> {
                HttpStatusFailureReason(
                    url = "",
                    statusCode = 404,
                    cause = error,
                    canReport = true
                )
            }
            // Timeouts become status 408 with canReport left false.
            error.isTimeoutError() -> {
                HttpStatusFailureReason(
                    url = "",
                    statusCode = 408,
                    cause = error,
                    canReport = false
                )
            }
            // Falls back to the text "SSL error" when the exception has no message.
            error is SSLException -> {
                ReasonSslError(
                    cause = error,
                    error = error.message ?: "SSL error"
                )
            }
            // An empty feed is logged as an error and shown only as an unknown reason.
            error is RssEmptyException -> {
                logger.error(
                    tag = "ThrowableReasonConverter",
                    message = "Internal exception url null",
                    throwable = error
                )
                ReasonUnknown(
                    cause = error
                )
            }
            // Logged only as a warning with the failure and URL, because it maps to the same
            // invalid-URL reason as malformed input.
            error is RssInvalidUrlException -> {
                logger.warn(
                    tag = "ThrowableReasonConverter",
                    message = "Invalid due to ${error.failure} at url ${error.url}"
                )

                ReasonInvalidRssUrl(
                    cause = error
                )
            }
            error is FeedParseException -> {
                ReasonParsingException(
                    cause = error
                )
            }
            // Feed-reported errors reuse ReasonSslError so that the error text carried by the
            // exception reaches the UI.
            error is RssErrorException -> {
                ReasonSslError(
                    cause = error,
                    error = error.error
                )
            }
            else -> {
                // Anything unmatched is logged with its stack trace before becoming ReasonUnknown.
                logger.error(
                    tag = "ThrowableReasonConverter",
                    message = "Unknown exception",
                    throwable = error
                )
                ReasonUnknown(
                    cause = error
                )
            }
        }
    }
}
