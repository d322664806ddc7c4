package app.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
/**
 * Which items a feed filter shows. Constants are stored by name.
 */
@Serializable
@SerialName("com.example.feature.rssreader.filter.OfType")
enum class FilterType {
  ALL,
  UNREAD,
  READ,
  FAVORITES,
  DOWNLOADED,
}
