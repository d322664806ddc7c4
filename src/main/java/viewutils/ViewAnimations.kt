package viewutils

import android.view.View
import android.view.ViewConfiguration

/**
 * Plays the view's touch feedback from its centre and then clicks it, as if the user had tapped
 * it: a swipe action that stands for a button runs that button's action.
 */
fun runAnimationCircular(view: View) {
  view.drawableHotspotChanged(view.width / 2f, view.height / 2f)
  view.isPressed = true
  view.postDelayed({
    view.isPressed = false
    view.performClick()
  }, ViewConfiguration.getPressedStateDuration().toLong())
}
