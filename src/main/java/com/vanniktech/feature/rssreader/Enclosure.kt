/*
 * Serializable enclosure record with a required URL; length and type are optional and null by
 * default.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.Serializable

@Serializable
public data class Enclosure(
  val url: String,
  val length: Long? = null,
  val type: String? = null,
)
