package com.vanniktech.feature.billing

import android.content.Context
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import com.vanniktech.rssreader.R
import com.vanniktech.ui.showActionSheet

/** The "support me" in-app products (consumables), cheapest first. */
fun Context.supportMeProducts() = listOf(
  SupportMePreference.ActionSupportMe("support_me_in_app_breakfast", getString(R.string.support_me_breakfast)),
  SupportMePreference.ActionSupportMe("support_me_in_app_dinner", getString(R.string.support_me_dinner)),
  SupportMePreference.ActionSupportMe("support_me_in_app_eating_out", getString(R.string.support_me_eating_out)),
)

/**
 * Offers the "support me" in-app products in an action sheet; the picked
 * SupportMePreference.ActionSupportMe goes to [listener], which buys it.
 */
fun BaseActivity.showSupportMeActions(listener: ActionListener) {
  showActionSheet(getString(R.string.support_me), supportMeProducts(), listener)
}
