package app.rss

/** The document could not be read as an RSS, Atom or RDF feed. */
public class FeedParseException(message: String, cause: Throwable? = null) : RssException(message, cause)
