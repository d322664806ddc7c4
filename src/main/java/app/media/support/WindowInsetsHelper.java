/*
 * Static pass-throughs to window inset calls.
 */
package app.media.support;

import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public final class WindowInsetsHelper {
  public static void clearLightNavigationBars(WindowInsetsController controller) {
    // Sets appearance 0 under mask 16, so only the bits in that mask are cleared and other
    // appearance flags stay as they were.
    controller.setSystemBarsAppearance(0, 16);
  }

  public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }
}
