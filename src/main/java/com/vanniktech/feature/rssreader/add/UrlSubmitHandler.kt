/*
 * Forwards each submitted URL string unchanged to the activity's onAddUrl.
 */
package com.vanniktech.feature.rssreader.add

internal class UrlSubmitHandler(private val activity: RssReaderAddChannelsActivity) : (String) -> Unit {

    override fun invoke(it: String) {
        activity.onAddUrl(it)
    }
}
