/*
 * STAND-IN for the IronSource mediation network (see ads.PlaceholderAd): not bundled, so its
 * activity lifecycle hooks do nothing.
 */
package com.ironsource.mediationsdk

import android.app.Activity

object IronSource {
  @JvmStatic fun onResume(activity: Activity) = Unit

  @JvmStatic fun onPause(activity: Activity) = Unit
}
