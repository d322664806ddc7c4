/*
 * Builds an ItemTouchHelper callback with dragging turned off and swiping limited to one direction
 * and to rows of the listed view types. The paint, the tinted icon and the 16 dp margin are
 * prepared once at construction. onChildDraw reuses them on every frame to paint the strip the row
 * uncovers, then lets the base class move the row. Subclasses only decide what a finished swipe
 * does.
 */
package uikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.rssreader.ui.SwipeDirection
import kotlin.math.roundToInt

/**
 * Swipes the rows whose view type is in [viewTypes] towards [direction]; while a row moves, the
 * uncovered part shows [backgroundColor] with [backgroundIcon] tinted in [iconColor]. What a swipe
 * does is up to [onSwiped].
 */
abstract class SwipeCallback(
  context: Context,
  private val viewTypes: List<Int>,
  @DrawableRes backgroundIcon: Int,
  @ColorInt backgroundColor: Int,
  @ColorInt iconColor: Int,
  direction: SwipeDirection,
) : ItemTouchHelper.SimpleCallback(0, direction.flag) {
  private val paint = Paint().apply { color = backgroundColor }
  /**
   * mutate gives this drawable its own state, so tinting it leaves other users of the same
   * resource untouched. A missing resource gives null, and then only the color strip is drawn.
   */
  private val icon = ContextCompat.getDrawable(context, backgroundIcon)?.mutate()?.also { DrawableCompat.setTint(it, iconColor) }
  private val iconMargin = (16 * context.resources.displayMetrics.density).roundToInt()

  abstract fun onSwiped(viewHolder: RecyclerView.ViewHolder)

  override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

  /**
   * Returning zero directions makes rows of other view types ignore swipes entirely.
   */
  override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
    if (viewHolder.itemViewType in viewTypes) super.getSwipeDirs(recyclerView, viewHolder) else 0

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onSwiped(viewHolder)

  override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
    val itemView = viewHolder.itemView
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX != 0f) {
      val top = itemView.top
      val bottom = itemView.bottom
      // dX > 0 uncovers the left side, dX < 0 the right side.
      val left = if (dX > 0) itemView.left else (itemView.right + dX).roundToInt()
      val right = if (dX > 0) (itemView.left + dX).roundToInt() else itemView.right
      canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)

      icon?.let {
        val size = it.intrinsicHeight
        // Centers the icon vertically: a 200 px row with a 72 px icon puts the icon's top 64 px
        // below the row's top.
        val iconTop = top + (bottom - top - size) / 2
        val iconLeft = if (dX > 0) itemView.left + iconMargin else itemView.right - iconMargin - it.intrinsicWidth
        it.setBounds(iconLeft, iconTop, iconLeft + it.intrinsicWidth, iconTop + size)
        canvas.save()
        // Clipping to the uncovered strip reveals the icon bit by bit as the row slides. Save and
        // restore keep the clip from affecting the base class's drawing.
        canvas.clipRect(left, top, right, bottom)
        it.draw(canvas)
        canvas.restore()
      }
    }
    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }
}
