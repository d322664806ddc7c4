/*
 * Gives a RecyclerView overscroll glows in one fixed color by setting that color on each edge
 * effect it creates.
 */
package uikit

import android.widget.EdgeEffect
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/** Overscroll edges in [color]. */
class TintedEdgeEffectFactory(@ColorInt private val color: Int) : RecyclerView.EdgeEffectFactory() {
  override fun createEdgeEffect(view: RecyclerView, direction: Int) = EdgeEffect(view.context).apply {
    color = this@TintedEdgeEffectFactory.color
  }
}
