/*
 * Drawable that fills one shape in one color inside its bounds. The Paint is set once from the
 * ShapeColor, and draw picks the geometry from the shape. Triangle and arrow reuse one Path, which
 * is rewound before each draw. Alpha and color filters are ignored, so the fill always keeps its
 * color.
 */
package app.rssreader.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import kotlin.math.min

class ShapeColorDrawable(private val shapeColor: ShapeColor) : Drawable() {
  private val paint = Paint().apply {
    color = shapeColor.color.argb
    isAntiAlias = true
    style = Paint.Style.FILL
  }
  private val path = Path()

  override fun draw(canvas: Canvas) {
    when (shapeColor.shape) {
      Shape.CIRCLE -> {
        val halfWidth = bounds.width() / 2f
        val halfHeight = bounds.height() / 2f
        // The center is (width/2, height/2) measured from the canvas origin, and the radius is the
        // smaller half; 100x60 bounds give radius 30 at (50, 30).
        canvas.drawCircle(halfWidth, halfHeight, min(halfWidth, halfHeight), paint)
      }
      Shape.SQUARE -> canvas.drawRect(bounds, paint)
      Shape.TRIANGLE -> {
        path.rewind()
        val height = bounds.height().toFloat()
        val width = bounds.width().toFloat()
        val sixthWidth = width / 6f
        val thirdHeight = height / 3f
        // Five points: (0, h/3), (w/2, 0), (w, h/3), (5w/6, h), (w/6, h), so 60x90 gives (0,30),
        // (30,0), (60,30), (50,90), (10,90). Filling closes the open contour.
        path.moveTo(0f, thirdHeight)
        path.lineTo(width / 2f, 0f)
        path.lineTo(width, thirdHeight)

        path.lineTo(width - sixthWidth, height)
        path.lineTo(sixthWidth, height)

        canvas.drawPath(path, paint)
      }
      Shape.ARROW -> {
        // A triangle from the bottom-left corner up to the top middle and down to the bottom-right
        // corner.
        path.rewind()
        val height = bounds.height().toFloat()
        val width = bounds.width().toFloat()
        path.moveTo(0f, height)
        path.lineTo(width / 2f, 0f)
        path.lineTo(width, height)
        canvas.drawPath(path, paint)
      }
    }
  }

  override fun setAlpha(alpha: Int) = Unit
  override fun setColorFilter(colorFilter: ColorFilter?) = Unit
  /**
   * Reported as TRANSLUCENT because the shapes leave part of the bounds unpainted.
   */
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
