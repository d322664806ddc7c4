/*
 * A constant set of type strings that holds valid MIME types alongside malformed values and
 * placeholders such as "false" and "unknown". A contains check on it matches only whole strings
 * and is case-sensitive.
 */
package com.vanniktech.feature.rssreader.feed

val IGNORED_MIME_TYPES = setOf(
  "None",
  "PDF",
  "application/csv",
  "application/f4m+xml",
  "application/haansofthwp",
  "application/mp4",
  "application/msword",
  "application/octet-stream",
  "application/rss+xml",
  "application/sla",
  "application/x-nzb",
  "audio/midi",
  "false",
  "image",
  "image/",
  "image/cms",
  "image/jfif",
  "image/jpg!d",
  "image/jpg_fit_scale",
  "image_description",
  "img/jpeg",
  "img/jpg",
  "type/jpeg",
  "type/jpg",
  "type/png",
  "unknown",
  "video/avi",
  "video/x-ms-af",
  "video/youtube",
)
