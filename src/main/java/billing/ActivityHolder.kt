package billing

import android.app.Activity

/**
 * Holds the activity a purchase or fetch result is shown on (DelegateLambda kind 6 shows a failure
 * there).
 */
interface ActivityHolder {
  val activity: Activity
}
