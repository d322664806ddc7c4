package app.rss

/**
 * An exception indicating that the provided `url` forwards to other location(s).
 *
 * @param url The original URL.
 * @param title The title.
 * @param forwards The forwarding information.
 */
public class RssForwardsException(
  url: String,
  public val title: String,
  public val forwards: List<RssForward>
) : RssException(
  message = buildString {
    append("Forwards at ")
    append(url)
    append(" are: ")
    /**
     * The leading newline puts every forward on its own line below the header text.
     */
    forwards.joinTo(this, separator = "\n", prefix = "\n")
  }
)
