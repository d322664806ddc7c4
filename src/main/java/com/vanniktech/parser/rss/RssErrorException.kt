/*
 * Carries an error string for a url, and only the error becomes the message.
 */
package com.vanniktech.parser.rss

class RssErrorException(
  override val url: String,
  val error: String
) : RssException(error)
