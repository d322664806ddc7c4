/*
 * Function object that keys each add-channels entry by returning its id unchanged.
 */
package com.vanniktech.feature.rssreader.add

import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry

internal object AddChannelsEntryIdSelector : (AddChannelsEntry) -> String {
  override fun invoke(entry: AddChannelsEntry): String = entry.id
}
