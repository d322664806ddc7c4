/*
 * Holds one feed entry, with fields from its channel and per-item display options, as one
 * immutable value.
 */
package com.vanniktech.feature.rssreader.io.model

import com.vanniktech.feature.rssreader.Enclosures
import kotlinx.datetime.Instant

/**
 * As a data class, items with equal fields compare equal, and copy() yields changed instances. The
 * read and favorite fields are nullable Instants rather than flags, and each option Boolean may be
 * null as well as true or false.
 */
internal data class FeedItem(
    val itemId: String,
    val channelId: String,
    val title: String,
    val prunedTitle: String?,
    val description: String?,
    val prunedDescription: String?,
    val link: String,
    val guid: String,
    val pubDate: Instant?,
    val image: String?,
    val read: Instant?,
    val favorite: Instant?,
    val enclosures: Enclosures,
    val rssChannelUrl: String,
    val channelTitle: String,
    val channelImage: String?,
    val comments: String?,
    val itunesDuration: Int?,
    val showImagesWhenAvailable: Boolean?,
    val showDescriptionWhenAvailable: Boolean?,
    val showCommentsButtonWhenAvailable: Boolean?,
    val useInAppBrowser: Boolean?,
    val markItemAsReadWhenOpening: Boolean?,
)
