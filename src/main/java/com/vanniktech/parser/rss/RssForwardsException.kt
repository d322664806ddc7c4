/*
 * Extends Exception rather than RssException, so it holds no url, and its message joins all
 * forwards with commas.
 */
package com.vanniktech.parser.rss

class RssForwardsException(
  val forwards: List<RssForward>
) : Exception("Forwards ${forwards.joinToString()}")
