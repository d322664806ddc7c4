/*
 * Serializable wrapper around an optional list of Outline entries, null by default.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.Serializable

@Serializable
data class Outlines(
  val items: List<Outline>? = null,
)
