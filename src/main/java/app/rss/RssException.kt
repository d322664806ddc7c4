package app.rss

/** A failure occurred while parsing or obtaining an RSS feed. */
public abstract class RssException(message: String? = null, cause: Throwable? = null) :
  Exception(message, cause)
