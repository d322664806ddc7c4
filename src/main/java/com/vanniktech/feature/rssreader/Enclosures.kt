/*
 * Serializable wrapper holding an optional list of Enclosure values, which is null when omitted.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.Serializable

@Serializable
public data class Enclosures(
  val items: List<Enclosure>? = null,
)
