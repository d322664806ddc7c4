/*
 * Result row with one nullable prunedTitle; toString prints it in a bracketed multi-line layout.
 */
package com.vanniktech.feature.rssreader

import kotlin.text.trimMargin

public data class PrunedTitleById(
  public val prunedTitle: String?,
) {
  public override fun toString(): String = """
  |PrunedTitleById [
  |  prunedTitle: $prunedTitle
  |]
  """.trimMargin()
}
