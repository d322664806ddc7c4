/*
 * STAND-IN for Google's User Messaging Platform (consent), see ads.PlaceholderAd: consent is never
 * asked, the update reports success at once.
 */
package com.google.android.ump

import android.app.Activity

class ConsentRequestParameters private constructor(val tagForUnderAgeOfConsent: Boolean) {
  class Builder {
    private var tagForUnderAgeOfConsent = false

    fun setTagForUnderAgeOfConsent(value: Boolean) = apply { tagForUnderAgeOfConsent = value }

    fun build() = ConsentRequestParameters(tagForUnderAgeOfConsent)
  }
}

class ConsentInformation {
  fun interface OnConsentInfoUpdateSuccessListener {
    fun onConsentInfoUpdateSuccess()
  }

  fun interface OnConsentInfoUpdateFailureListener {
    fun onConsentInfoUpdateFailure(error: FormError)
  }

  /**
   * Ignores its arguments and never calls failure, whereas Google's UMP queries its server and can
   * report a FormError.
   */
  fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters, success: OnConsentInfoUpdateSuccessListener, failure: OnConsentInfoUpdateFailureListener) {
    success.onConsentInfoUpdateSuccess()
  }
}

class FormError(val errorCode: Int, val message: String)
