/*
 * Carries only a url, and the message says it returned nothing.
 */
package com.vanniktech.parser.rss

class RssEmptyUrlException(
  override val url: String
) : RssException("Nothing returned from url $url")
