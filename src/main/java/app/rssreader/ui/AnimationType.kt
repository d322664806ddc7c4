package app.rssreader.ui

import androidx.annotation.AnimRes
import com.vanniktech.rssreader.R

/**
 * How a screen enters and leaves. The [id] travels in the intent extra "arg-ui-animation-type"
 * (NORMALLY = 0, MODALLY = 1); a screen started without it is UNDEFINED.
 * NORMALLY slides in from the end and shows a back arrow, MODALLY slides up from the bottom and
 * shows a close icon.
 */
enum class AnimationType(
  val id: Int,
  @AnimRes val startEnterAnimation: Int,
  @AnimRes val startExitAnimation: Int,
  @AnimRes val finishEnterAnimation: Int,
  @AnimRes val finishExitAnimation: Int,
) {
  UNDEFINED(-1, R.anim.ui_slide_in_bottom, R.anim.ui_stay, R.anim.ui_stay, R.anim.ui_slide_out_bottom),
  NORMALLY(0, R.anim.ui_slide_in_right, R.anim.ui_stay, R.anim.ui_stay, R.anim.ui_slide_out_right),
  MODALLY(1, R.anim.ui_slide_in_bottom, R.anim.ui_stay, R.anim.ui_stay, R.anim.ui_slide_out_bottom),
}
