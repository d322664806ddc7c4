package app.rss

/** A forwarding target listed by [RssForwardsException]. */
public data class RssForward(val title: String, val url: String)
