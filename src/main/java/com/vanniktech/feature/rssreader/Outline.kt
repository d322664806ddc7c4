/*
 * Serializable outline entry holding an integer duration and a title.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.Serializable

@Serializable
data class Outline(
  val duration: Int,
  val title: String,
)
