/*
 * Parcelable share action for a link; its label joins the localized share string and the link with
 * Separator.COLON through FeedLogger's formatter.
 */
package com.vanniktech.feature.rssreader.feed

import android.content.Context
import androidx.annotation.DrawableRes
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.settings.FeedLogger
import app.settings.Separator

@Parcelize
data class ActionShareLink(val link: String) : Action {
  /**
   * Kept out of the parcel; restored instances reassign it from this initializer.
   */
  @IgnoredOnParcel
  @DrawableRes
  override val iconRes: Int = R.drawable.ic_world

  override fun getLabel(context: Context): String =
      FeedLogger.textFormatter(context).joinWithSeparator(Separator.COLON, listOf(context.getString(R.string.share), link))
}
