/*
 * Carries a url and an encoding string, and the message joins them.
 */
package com.vanniktech.parser.rss

class RssEncoding176Exception(
  override val url: String,
  val encoding: String
) : RssException("$url - $encoding")
