/*
 * Carries only a url, which the message embeds after fixed text.
 */
package com.vanniktech.parser.rss

class RssForwardException(
  override val url: String
) : RssException("Forward exception $url")
