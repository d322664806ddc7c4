/*
 * Bundles five nullable reading and display flags into one value with data-class equality.
 */
package com.vanniktech.feature.rssreader.preference

data class RssPreference(val showImagesWhenAvailable: Boolean?, val showDescriptionWhenAvailable: Boolean?, val showCommentsButtonWhenAvailable: Boolean?, val useInAppBrowser: Boolean?, val markItemAsReadWhenOpening: Boolean?)
