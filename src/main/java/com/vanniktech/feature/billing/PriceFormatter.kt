/*
 * Formats the premium pitch as one "title: description" line per feature. A last line pairs the
 * one-time payment label with the price, and the app's text formatter joins everything with new
 * lines.
 */
@file:JvmName("PriceFormatter")

package com.vanniktech.feature.billing

import android.content.Context
import app.settings.Separator
import app.settings.FeedLogger
import com.vanniktech.rssreader.R
import app.callbacks2.PremiumFeature

fun List<PremiumFeature>.formatPrices(context: Context, purchasePrice: Billing.Price): String {
  val formatter = FeedLogger.textFormatter(context)
  return formatter.joinWithSeparator(Separator.NEW_LINE, listOf(
    formatter.joinWithSeparator(Separator.NEW_LINE, map { formatter.joinWithSeparator(Separator.COLON, listOf(context.getString(it.title), context.getString(it.description))) }),
    formatter.joinWithSeparator(Separator.COLON, listOf(context.getString(R.string.one_time_payment), purchasePrice.price))
  ))
}
