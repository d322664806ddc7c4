package com.vanniktech.rssreader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as Android does (the Application, then the launcher activity), prints the text the screen shows
 * and saves a screenshot to target/screenshots/main.png. README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RssReaderStartTest {

  @Test
  fun startsTheMainScreen() {
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val root = controller.get().window.decorView
      val texts = mutableListOf<String>()
      collectTexts(root, texts)
      println("Screen text:")
      texts.forEach { println("  $it") }

      root.measure(
        View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
      )
      root.layout(0, 0, 1080, 1920)
      val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
      root.draw(Canvas(bitmap))
      val file = File("target/screenshots/main.png").apply { parentFile?.mkdirs() }
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("Screenshot: ${file.absolutePath}")
      assertTrue(file.length() > 0)
    }
  }

  private fun collectTexts(view: View, into: MutableList<String>) {
    if (view.visibility != View.VISIBLE) return
    if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
    if (view is ViewGroup) for (index in 0 until view.childCount) collectTexts(view.getChildAt(index), into)
  }
}
