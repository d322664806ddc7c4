/*
 * Describes one feed to fetch: its URL, an optional title and directory name, and whether to infer
 * the URL.
 */
package com.vanniktech.feature.rssreader.backend

data class FetchParameter(
  val url: String,
  val tryInferringUrl: Boolean = false,
  val title: String? = null,
  val directoryName: String? = null,
)
