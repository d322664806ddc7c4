/*
 * An RSS failure with no message; its internal constructor means only this module can create it.
 */
package app.rss

public class RssEmptyException internal constructor() : RssException()
