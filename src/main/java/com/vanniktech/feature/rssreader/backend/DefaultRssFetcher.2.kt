/*
 * Decides whether an error from feed fetching should be logged by checking its type in a fixed
 * order, unwrapping wrapper exceptions to their causes and matching parser messages against a list
 * of ignorable fragments. Unrecognised throwables are logged by default, while forwards and HTTP
 * status errors never are.
 */
package com.vanniktech.feature.rssreader.backend

import com.vanniktech.feature.rssreader.RssFetchingException
import com.vanniktech.feature.rssreader.RssReaderDependencies
import com.vanniktech.network.HttpStatusCodeException
import com.vanniktech.parser.rss.RssDateParsing176Exception
import com.vanniktech.parser.rss.RssEncoding176Exception
import com.vanniktech.parser.rss.RssException
import com.vanniktech.parser.rss.RssForwardsException
import com.vanniktech.parser.rss.RssInvalidUrlException

import io.reactivex.exceptions.UndeliverableException

/**
 * Branches are tested top to bottom, so the first matching type decides; if the 176 exception
 * types extend RssException, their own rules apply before the generic message check.
 */
fun RssReaderDependencies.shouldLog(throwable: Throwable): Boolean = when {
    // An UndeliverableException without a cause is not logged; with one, the decision is made for
    // the cause instead.
    throwable is UndeliverableException -> if (throwable.cause != null) shouldLog(throwable.cause!!) else false
    throwable is RssFetchingException -> shouldLog(throwable.cause)
    throwable is RssInvalidUrlException -> shouldLog(throwable.cause)
    // Defers to unsupportedReporterDateParsingUrls with url and date joined by " - ", so url u and
    // date d give the key "u - d".
    throwable is RssDateParsing176Exception -> unsupportedReporterDateParsingUrls.isReportable("${throwable.url} - ${throwable.date}")
    throwable is RssEncoding176Exception -> unsupportedReporterEncodings.isReportable(throwable.encoding)
    // Logged only if no fragment appears, ignoring case, in the exception's message or its
    // cause's; "unexpected eof at 3" matches "Unexpected EOF" and is suppressed, and a missing
    // message cannot match anything.
    throwable is RssException -> IGNORED_MESSAGE_PARTS.none {
      (throwable.message ?: "").contains(it, ignoreCase = true) || (throwable.cause?.message ?: "").contains(it, ignoreCase = true)
    }

    throwable is RssForwardsException -> false
    throwable is HttpStatusCodeException -> false
    // A null message makes this comparison false, so such throwables fall through to the default
    // of logging.
    throwable.message?.startsWith("List size + position too large, last item in list beyond totalCount.") == true -> false
    else -> true
  }

// Message fragments of feed parsing errors that are not worth logging.
val IGNORED_MESSAGE_PARTS = listOf(
  "Attr.value missing",
  "Comments may not contain -- ",
  "Dangling < (position:",
  "Expected a quoted string",
  "Illegal: \"<\" inside attribute value",
  "Invalid url http://pennystocklist.com/penny-stocks-blog/feed/",
  "Invalid url https://politepol.com/fd/",
  "Nothing returned from url",
  "Only one DOCTYPE element allowed",
  "Only one root element allowed",
  "Unexpected <!",
  "Unexpected EOF",
  "Unexpected end of document",
  "Unexpected token (position:",
  "attr value delimiter missing!",
  "expected: '>' actual:",
  "expected: /",
  "expected: END_TAG {}",
  "expected: \"<![CDATA[",
  "name expected (position:START_TAG",
  "outside CDATA section",
  "processing instructions must not start with xml",
  "read end tag",
  "unterminated entity ref",
  "Unexpected document tree: HTML -> HEAD",
  "Unexpected document tree: div -> h1, p, p, div",
  "Unexpected document tree: html -> ;;pre",
  "Unexpected document tree: html -> ;head, body",
  "Unexpected document tree: html -> body",
  "Unexpected document tree: html -> head, body",
  "Unexpected document tree: response -> status, message",
  "Unexpected document tree: sitemapindex -> ;sitemap, sitemap, sitemap",
  "Unexpected document tree: status ->",
  "Unexpected document tree: urlset -> ;url,",
)
