package app.rssreader.preference

import com.vanniktech.feature.rssreader.preference.RssReaderPreference

/**
 * The resolved value of one setting on a settings screen: the current value (own or inherited),
 * the inherited one (parent, else root) and the parent's own value, if any.
 */
class PreferenceState<T, V>(
  @JvmField val current: T,
  @JvmField val globals: T,
  @JvmField val groupsParent: T?,
  @JvmField val preference: RssReaderPreference,
) {
  /**
   * A value equal to the inherited one is no override: it is stored as null and keeps following
   * the parent or root.
   */
  fun isOverridden(value: T): Boolean = value != globals

  /**
   * Marks a value that overrides the inherited one; an inherited value gets no mark.
   */
  fun label(value: T): String? = if (isOverridden(value)) "*" else null
}
