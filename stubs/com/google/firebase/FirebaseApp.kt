/*
 * STAND-IN for Firebase (analytics; crash reporting is not rebuilt): no Firebase app is ever set up,
 * so the app's event logger finds none and logs nothing to it. Events given to it go to Timber.
 */
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val name: String) {
  companion object {
    const val DEFAULT_APP_NAME = "[DEFAULT]"

    @JvmStatic fun getApps(context: Context): List<FirebaseApp> = emptyList()
  }
}
