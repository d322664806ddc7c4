/*
 * Draws a filled, anti-aliased circle in one color, centered in the view and sized to its shorter
 * side; setColor changes the paint and triggers a redraw.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.vanniktech.ui.Color
import kotlin.math.min

class ColorView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  val paint = Paint().apply {
    isAntiAlias = true
  }

  override fun draw(canvas: Canvas) {
    super.draw(canvas)

    val centerX = width / 2f
    val centerY = height / 2f
    // Example: a 40×30 view gives center (20, 15) and radius 15, so the circle fits the height.
    canvas.drawCircle(centerX, centerY, min(centerY, centerX), paint)
  }

  fun setColor(color: Color) {
    paint.color = color.argb
    invalidate()
  }
}
