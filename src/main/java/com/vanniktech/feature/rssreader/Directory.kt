/*
 * Holds one directory's identity, collapsed state and optional display and opening flags as an
 * immutable value, with a readable multi-line toString.
 */
package com.vanniktech.feature.rssreader

/**
 * Each nullable flag has a third state, null, separate from true and false; toString prints it as
 * "null".
 */
data class Directory(
  val id: String,
  val name: String,
  val collapsed: Boolean,
  val showImagesWhenAvailable: Boolean?,
  val showDescriptionWhenAvailable: Boolean?,
  val showCommentsButtonWhenAvailable: Boolean?,
  val useInAppBrowser: Boolean?,
  val markItemAsReadWhenOpening: Boolean?,
) {
  /**
   * trimMargin cuts each line up to and including its leading '|', which leaves one field per line
   * under the header.
   */
  override fun toString(): String = """
    |Directory [
    |  id: $id
    |  name: $name
    |  collapsed: $collapsed
    |  showImagesWhenAvailable: $showImagesWhenAvailable
    |  showDescriptionWhenAvailable: $showDescriptionWhenAvailable
    |  showCommentsButtonWhenAvailable: $showCommentsButtonWhenAvailable
    |  useInAppBrowser: $useInAppBrowser
    |  markItemAsReadWhenOpening: $markItemAsReadWhenOpening
    |]
    """.trimMargin()
}
