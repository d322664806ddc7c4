/*
 * Carries a url and the raw date string; the message quotes the date.
 */
package com.vanniktech.parser.rss

class RssDateParsing176Exception(
  override val url: String,
  val date: String
) : RssException("$url - \"$date\"")
