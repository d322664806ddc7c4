package colorconfiguration

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.rssreader.ui.AccentColor
import app.rssreader.ui.coloredSpannable
import com.vanniktech.ui.Color
import com.vanniktech.ui.configuration.ColorConfigurationView

/**
 * Click on a color row: offers the accent colors under [title]; the picked one is shown in the
 * row's preview and handed to [onColorSelected].
 */
class ColorConfigurationClickListener(
  private val view: ColorConfigurationView,
  private val title: String,
  private val onColorSelected: (Color) -> Unit,
) : View.OnClickListener {
  override fun onClick(clicked: View) {
    val colors = AccentColor.entries
    AlertDialog.Builder(view.context)
      .setTitle(title)
      .setItems(colors.map { coloredSpannable(it.color, it.name) }.toTypedArray()) { _, which ->
        val color = Color(colors[which].color)
        view.binding.colorPreview.setColor(color)
        onColorSelected(color)
      }
      .show()
  }
}
