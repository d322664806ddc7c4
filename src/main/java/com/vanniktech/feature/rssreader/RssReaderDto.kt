/*
 * Maps each DTO to its database row type and back, with one extension pair each for directories,
 * channels, items and item downloads. Fields are copied by name. Nullable timestamps are the
 * exception: they go through InstantAdapter.decode on the way into the database object and
 * InstantAdapter.encode on the way out, and a null timestamp stays null without touching the
 * adapter. Each pair lists the same fields, so a column added to one side needs both functions
 * updated.
 */
package com.vanniktech.feature.rssreader

import com.vanniktech.feature.database.InstantAdapter

/**
 * Directory has no timestamps, so every field, including the per-directory display flags, is
 * copied unchanged.
 */
fun DirectoryDto.asDatabaseObject() = Directory(id = id, name = name, collapsed = collapsed, showImagesWhenAvailable = showImagesWhenAvailable, showDescriptionWhenAvailable = showDescriptionWhenAvailable, showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable, useInAppBrowser = useInAppBrowser, markItemAsReadWhenOpening = markItemAsReadWhenOpening)

fun Directory.asDtoObject() = DirectoryDto(id = id, name = name, collapsed = collapsed, showImagesWhenAvailable = showImagesWhenAvailable, showDescriptionWhenAvailable = showDescriptionWhenAvailable, showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable, useInAppBrowser = useInAppBrowser, markItemAsReadWhenOpening = markItemAsReadWhenOpening)

/**
 * Only lastBuildDate is converted; customTitle, directoryId and the per-channel display flags are
 * copied as they are.
 */
fun ChannelDto.asDatabaseObject() = Channel(id = id, url = url, title = title, description = description, link = link, image = image, generator = generator, lastBuildDate = lastBuildDate?.let { InstantAdapter.decode(it) }, copyright = copyright, language = language, managingEditor = managingEditor, directoryId = directoryId, customTitle = customTitle, showImagesWhenAvailable = showImagesWhenAvailable, showDescriptionWhenAvailable = showDescriptionWhenAvailable, showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable, useInAppBrowser = useInAppBrowser, markItemAsReadWhenOpening = markItemAsReadWhenOpening)
fun Channel.asDtoObject() = ChannelDto(id = id, url = url, title = title, description = description, link = link, image = image, generator = generator, lastBuildDate = lastBuildDate?.let { InstantAdapter.encode(it) }, copyright = copyright, language = language, managingEditor = managingEditor, directoryId = directoryId, customTitle = customTitle, showImagesWhenAvailable = showImagesWhenAvailable, showDescriptionWhenAvailable = showDescriptionWhenAvailable, showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable, useInAppBrowser = useInAppBrowser, markItemAsReadWhenOpening = markItemAsReadWhenOpening)

/**
 * Six nullable timestamps are decoded here (pubDate, read, favorite, deleted, created and
 * updated), and each null value stays null.
 */
fun ItemDto.asDatabaseObject() = Item(id = id, channelId = channelId, title = title, description = description, prunedDescription = prunedDescription, link = link, guid = guid, pubDate = pubDate?.let { InstantAdapter.decode(it) }, image = image, read = read?.let { InstantAdapter.decode(it) }, favorite = favorite?.let { InstantAdapter.decode(it) }, enclosures = enclosures, prunedTitle = prunedTitle, deleted = deleted?.let { InstantAdapter.decode(it) }, created = created?.let { InstantAdapter.decode(it) }, comments = comments, updated = updated?.let { InstantAdapter.decode(it) }, itunesDuration = itunesDuration, outlines = outlines)
/**
 * Mirrors the item mapping above by encoding the same six timestamps; enclosures, comments and
 * outlines pass through without conversion.
 */
fun Item.asDtoObject() = ItemDto(id = id, channelId = channelId, title = title, description = description, prunedDescription = prunedDescription, link = link, guid = guid, pubDate = pubDate?.let { InstantAdapter.encode(it) }, image = image, read = read?.let { InstantAdapter.encode(it) }, favorite = favorite?.let { InstantAdapter.encode(it) }, enclosures = enclosures, prunedTitle = prunedTitle, deleted = deleted?.let { InstantAdapter.encode(it) }, created = created?.let { InstantAdapter.encode(it) }, comments = comments, updated = updated?.let { InstantAdapter.encode(it) }, itunesDuration = itunesDuration, outlines = outlines)

/**
 * ItemDownload has no timestamp fields, so progress, localPath and positionMs are copied directly
 * in both directions.
 */
fun ItemDownloadDto.asDatabaseObject() = ItemDownload(url = url, channelId = channelId, itemId = itemId, localPath = localPath, progress = progress, mimeType = mimeType, positionMs = positionMs)
fun ItemDownload.asDtoObject() = ItemDownloadDto(url = url, channelId = channelId, itemId = itemId, localPath = localPath, progress = progress, mimeType = mimeType, positionMs = positionMs)
