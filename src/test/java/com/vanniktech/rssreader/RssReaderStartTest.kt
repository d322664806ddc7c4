package com.vanniktech.rssreader

import android.graphics.Bitmap
import android.graphics.Canvas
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
      println("Screen text:")
      visibleTexts(root).forEach { println("  $it") }

      layOut(root)
      val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
      root.draw(Canvas(bitmap))
      val file = File("target/screenshots/main.png").apply { parentFile?.mkdirs() }
      file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("Screenshot: ${file.absolutePath}")
      assertTrue(file.length() > 0)
    }
  }
}
