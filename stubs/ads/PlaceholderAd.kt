/*
 * STAND-IN for the ad SDKs (Playwire over Google Ad Manager / Mobile Ads, with Amazon and Prebid
 * bidding and UMP consent), which are not rebuilt. These classes keep the names the app's ad layer
 * (app/actions) calls and do plain work: a load always succeeds with a placeholder ad (a grey box
 * labelled "Ad"), every callback is reported on the main thread, and a rewarded ad grants its reward
 * when it was shown to the end (the placeholder closes itself after PlaceholderAd.DURATION_MS; closing
 * it earlier with back gives no reward). No network, no real ads.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object PlaceholderAd {
  /** How long a full-screen placeholder runs until it counts as shown to the end. */
  const val DURATION_MS = 5_000L

  val mainHandler = Handler(Looper.getMainLooper())

  fun createView(context: Context, heightDp: Int): TextView = TextView(context).apply {
    text = "Ad"
    gravity = Gravity.CENTER
    setTextColor(Color.BLACK)
    setBackgroundColor(Color.LTGRAY)
    minimumHeight = (heightDp * context.resources.displayMetrics.density).toInt()
  }

  /**
   * Shows a full-screen placeholder. onEnd runs when it was shown to the end, onClose after it closed
   * either way (with true when it ran to the end).
   */
  fun showFullScreen(activity: Activity, onEnd: () -> Unit, onClose: (Boolean) -> Unit) {
    val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    dialog.setContentView(createView(activity, 320), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    var ended = false
    val end = Runnable {
      ended = true
      onEnd()
      dialog.dismiss()
    }
    dialog.setOnDismissListener {
      mainHandler.removeCallbacks(end)
      onClose(ended)
    }
    dialog.show()
    mainHandler.postDelayed(end, DURATION_MS)
  }
}
