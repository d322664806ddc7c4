/*
 * Builds an ItemDownloadId from an ItemDownload's url, channel id and item id.
 */
@file:JvmName("RssDatabaseKt")

package com.vanniktech.feature.rssreader.io.database

import com.vanniktech.feature.rssreader.ItemDownload

fun ItemDownload.asId() = ItemDownloadId(url, channelId, itemId)
