/*
 * STAND-IN for Firebase Analytics, see com.google.firebase.FirebaseApp: events are only logged to Timber.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class FirebaseAnalytics internal constructor() {
  fun logEvent(name: String, params: Bundle?) {
    Timber.tag("FirebaseAnalytics").d("event $name $params")
  }
}

val Firebase.analytics: FirebaseAnalytics
  get() = FirebaseAnalytics()
