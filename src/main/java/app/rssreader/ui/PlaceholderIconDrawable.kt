package app.rssreader.ui

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import org.xmlpull.v1.XmlPullParser

/**
 * The placeholder art of res/drawable, inflated from `<drawable class="app.rssreader.ui.PlaceholderIconDrawable"
 * android:color="…" android:text="…" />`: one solid square of its own color in the middle of a 24dp box, or, with a
 * text (icons that stand alone on a button), a bar of that color with the word on it. The views tint their icons in
 * one theme color; tint calls are no-ops here (as in NoTintGradientDrawable), so icons keep their colors apart.
 */
class PlaceholderIconDrawable : Drawable() {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
  private var text: String? = null
  private var size = 24

  override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?) {
    val values = r.obtainAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.color))
    text = values.getString(0)
    paint.color = values.getColor(1, 0)
    values.recycle()
    size = (24 * r.displayMetrics.density).toInt()
    // Black or white, whichever reads better on the color.
    textPaint.color = if (ColorUtils.calculateLuminance(paint.color) > 0.5) 0xDE000000.toInt() else 0xFFFFFFFF.toInt()
  }

  override fun draw(canvas: Canvas) {
    val text = text
    if (text == null) {
      val half = minOf(bounds.width(), bounds.height()) / 4f
      canvas.drawRect(bounds.exactCenterX() - half, bounds.exactCenterY() - half, bounds.exactCenterX() + half, bounds.exactCenterY() + half, paint)
    } else {
      // Inset at the sides, so that bars side by side stay apart.
      val inset = bounds.height() / 12f
      canvas.drawRect(bounds.left + inset, bounds.top.toFloat(), bounds.right - inset, bounds.bottom.toFloat(), paint)
      textPaint.textSize = bounds.height() / 2f
      canvas.drawText(text, bounds.exactCenterX(), bounds.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
  }

  /** A word's bar is as wide as the word at half the height plus a sixth of the height, and at least twice as wide as high. */
  override fun getIntrinsicWidth() =
    text?.let { maxOf(2 * size, (textPaint.apply { textSize = size / 2f }.measureText(it) + size / 6).toInt()) } ?: size

  override fun getIntrinsicHeight() = size

  override fun setAlpha(alpha: Int) {
    paint.alpha = alpha
    textPaint.alpha = alpha
  }

  override fun setColorFilter(colorFilter: ColorFilter?) = Unit
  override fun getOpacity() = PixelFormat.TRANSLUCENT
}
