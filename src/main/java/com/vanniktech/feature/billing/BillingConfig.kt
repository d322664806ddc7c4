package com.vanniktech.feature.billing

import android.app.Application
import android.content.Context
import playstore.BillingClient
import app.preferences.SharedPreferencesSettings

class BillingConfig(val application: Application, val billing: BillingClient, val sku: String, val description: String?) {
  /**
   * Every sku shares the same private "skus" preferences file.
   */
  val preferences = SharedPreferencesSettings(application.applicationContext.getSharedPreferences("skus", Context.MODE_PRIVATE))
}
