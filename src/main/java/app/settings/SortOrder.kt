package app.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
/**
 * Direction a feed is sorted in by date. Ordinal 0 is ascending and 1 descending; constants are
 * stored by name.
 */
@Serializable
@SerialName("com.example.feature.SortingDirection")
enum class SortOrder {
  ASCENDING,
  DESCENDING,
}
