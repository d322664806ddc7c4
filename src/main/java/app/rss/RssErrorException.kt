/*
 * An RSS failure that exposes the error text; its message combines that text with the URL.
 */
package app.rss

public class RssErrorException(url: String, public val error: String) : RssException(
  message = "RSS Error: $error at $url"
)
