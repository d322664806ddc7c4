package threading

import android.os.Looper

/**
 * Fails unless called on the main thread, where the ad objects must be created and used.
 */
fun mainThread() {
  check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
}
