/*
 * Extends AdsDelegateAble with callbacks for the add-feed action and for new status-bar
 * information.
 */
package com.vanniktech.feature.rssreader.feed

import com.vanniktech.feature.ads.AdsDelegateAble

interface RssFeedDelegate : AdsDelegateAble {
  fun onAddRssFeedClicked()
  fun onStatusBarInformationUpdate(statusBarInformation: StatusBarInformation)
}
