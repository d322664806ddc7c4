/*
 * Sends analytics events to Firebase Analytics by copying each parameter into a Bundle as a
 * string, and always logs them under the event name "gamInit". hasDefaultApp reports whether the
 * default FirebaseApp is registered for the given context.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseEventLogger(
  private val context: Context,
) : EventLogger {
  override fun logEvent(params: Map<String, String>) {
    val bundle = Bundle().apply {
      params.forEach { (key, value) ->
        putString(key, value)
      }
    }
    Firebase.analytics.logEvent("gamInit", bundle)
  }

  fun hasDefaultApp() =
    FirebaseApp.getApps(context).firstOrNull { app ->
      app.name == FirebaseApp.DEFAULT_APP_NAME
    } != null
}
