/*
 * Restores an export into the database and the reader settings. import() first decodes every table
 * list with the shared serializer instance and logs their sizes. It then upserts all rows inside
 * one transaction block in a fixed order: directories, channels, items, downloads. Along the way
 * it turns epoch-millisecond longs into Instant values and numeric counts into Duration values.
 * Preferences are applied only after that block returns, and any failure there is logged and
 * reported as false rather than thrown.
 */
package rssreader.importexport

import app.rssreader.Channel
import app.rssreader.ChannelDto
import app.rssreader.Directory
import app.rssreader.DirectoryDto
import app.rssreader.Item
import app.rssreader.ItemDownload
import app.rssreader.ItemDownloadDto
import app.rssreader.ItemDto
import app.rssreader.PreferencesExport
import app.rssreader.SharedFlowHolder
import app.rssreader.copyPreferences
import app.storage.TextUtils2
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import okio.Path.Companion.toPath

/**
 * Wraps one export. Because every list is decoded before the transaction opens, a malformed
 * directory, item, channel or non-blank download text throws out of import() before any row is
 * written.
 */
class RssReaderImport(
    private val import: RssReaderExport,
    private val importDependencies: ImportDependencies,
) {

    // Returns true only when preferences were present and could be applied.
    suspend fun import(): Boolean {
        // Unlike itemDownloadJson, these three texts get no blank check, so each must hold a JSON
        // list; a text of [] simply yields an empty list and no upserts for that table.
        val importDirectoryList =
            SharedFlowHolder.sharedState.decodeFromString(
                ListSerializer(DirectoryDto.serializer()),
                import.directoryJson
            )

        val importItemList =
            SharedFlowHolder.sharedState.decodeFromString(
                ListSerializer(ItemDto.serializer()),
                import.itemJson
            )

        val importChannelList =
            SharedFlowHolder.sharedState.decodeFromString(
                ListSerializer(ChannelDto.serializer()),
                import.channelJson
            )

        // When blankToNull returns null, the elvis falls back to an empty list, so an export
        // without download data still imports; a non-null text that is not a valid list still
        // throws here.
        val importItemDownloadList = import.itemDownloadJson.let { itemDownloadJson ->
            TextUtils2.blankToNull(itemDownloadJson)
                ?.let {
                    SharedFlowHolder.sharedState.decodeFromString(
                        ListSerializer(ItemDownloadDto.serializer()),
                        it,
                    )
                } ?: emptyList()
        }


        // The counts are sizes of the decoded lists, taken before any upsert, so they report what
        // the file contains, not how many rows changed; fileName serves only as a label.
        importDependencies.logger.info(
            "RssReaderImportExport",
            "Importing ${import.fileName} -> " +
                    "directory=${importDirectoryList.size}, " +
                    "item=${importItemList.size}, " +
                    "channel=${importChannelList.size}, " +
                    "itemDownload=${importItemDownloadList.size}")

        // The groups run in an order that follows the references visible in the rows: channels
        // carry a directoryId, items a channelId, downloads a channelId and an itemId, so each
        // parent group is written before the rows that point to it.
        importDependencies.database.transaction {
            // Each DirectoryDto is copied field by field, keeping its id from the export; only the
            // refresh interval and the two retention fields are converted, and every other value
            // passes through unchanged.
            importDirectoryList.forEach { importDirectory ->
                importDependencies.database.directoryQueries.upsert(
                    Directory(
                        id = importDirectory.id,
                        name = importDirectory.name,
                        collapsed = importDirectory.collapsed,
                        showImagesWhenAvailable = importDirectory.showImagesWhenAvailable,
                        showDescriptionWhenAvailable = importDirectory.showDescriptionWhenAvailable,
                        showCommentsButtonWhenAvailable = importDirectory.showCommentsButtonWhenAvailable,
                        useInAppBrowser = importDirectory.useInAppBrowser,
                        markItemAsReadWhenOpening = importDirectory.markItemAsReadWhenOpening,
                        showReadUnreadButton = importDirectory.showReadUnreadButton,
                        showFavoritesButton = importDirectory.showFavoritesButton,
                        showShareButton = importDirectory.showShareButton,
                        descriptionMaxLines = importDirectory.descriptionMaxLines,
                        refreshOnStartUp = importDirectory.refreshOnStartUp,
                        backgroundRefreshInterval = importDirectory.backgroundRefreshInterval?.let {
                            // The interval is stored as a number of minutes: 90 becomes a Duration
                            // of 1h30m, and a null interval stays null rather than becoming zero.
                            it.toLong().toDuration(DurationUnit.MINUTES)
                        },
                        deleteReadItemsAfterDays = importDirectory.deleteReadItemsAfterDays?.let {
                            // Read-item retention is counted in days, so 30 becomes a Duration of
                            // 30 days, which is 720 hours.
                            it.toLong().toDuration(DurationUnit.DAYS)
                        },
                        deleteUnreadItemsAfterDays = importDirectory.deleteUnreadItemsAfterDays?.let {
                            // Converted independently of the read retention, so one of the two can
                            // be null while the other is set.
                            it.toLong().toDuration(DurationUnit.DAYS)
                        },
                        skipMediaToPositionMs = importDirectory.skipMediaToPositionMs,
                        markItemsAsReadWhenScrolling = importDirectory.markItemsAsReadWhenScrolling,
                        customOrder = importDirectory.customOrder,
                        useChannelImageAsFallback = importDirectory.useChannelImageAsFallback,
                        showTitleWhenAvailable = importDirectory.showTitleWhenAvailable,
                        color = importDirectory.color,
                        preferReadingMode = importDirectory.preferReadingMode,
                        fontSizeTitle = importDirectory.fontSizeTitle,
                        fontSizeDescription = importDirectory.fontSizeDescription,
                        fontSizeFooter = importDirectory.fontSizeFooter,
                    )
                )
            }

            // Channel timestamps such as lastBuildDate and lastBackgroundRefresh are epoch
            // milliseconds turned into Instant; 1500, for example, lands 1.5 seconds after the
            // Unix epoch. lastModified is passed through unconverted.
            importChannelList.forEach { importChannel ->
                importDependencies.database.channelQueries.upsert(
                    Channel(
                        id = importChannel.id,
                        url = importChannel.url,
                        title = importChannel.title,
                        description = importChannel.description,
                        link = importChannel.link,
                        image = importChannel.image,
                        generator = importChannel.generator,
                        lastBuildDate = importChannel.lastBuildDate?.let { Instant.fromEpochMilliseconds(it) },
                        copyright = importChannel.copyright,
                        language = importChannel.language,
                        managingEditor = importChannel.managingEditor,
                        directoryId = importChannel.directoryId,
                        customTitle = importChannel.customTitle,
                        showImagesWhenAvailable = importChannel.showImagesWhenAvailable,
                        showDescriptionWhenAvailable = importChannel.showDescriptionWhenAvailable,
                        showCommentsButtonWhenAvailable = importChannel.showCommentsButtonWhenAvailable,
                        useInAppBrowser = importChannel.useInAppBrowser,
                        markItemAsReadWhenOpening = importChannel.markItemAsReadWhenOpening,
                        ttl = importChannel.ttl,
                        showReadUnreadButton = importChannel.showReadUnreadButton,
                        showFavoritesButton = importChannel.showFavoritesButton,
                        showShareButton = importChannel.showShareButton,
                        descriptionMaxLines = importChannel.descriptionMaxLines,
                        refreshOnStartUp = importChannel.refreshOnStartUp,
                        backgroundRefreshInterval = importChannel.backgroundRefreshInterval?.let {
                            // Uses the same minute unit as the directory interval, so 15 gives a
                            // 15-minute Duration.
                            it.toLong().toDuration(DurationUnit.MINUTES)
                        },
                        lastBackgroundRefresh = importChannel.lastBackgroundRefresh?.let { Instant.fromEpochMilliseconds(it) },
                        deleteReadItemsAfterDays = importChannel.deleteReadItemsAfterDays?.let {
                            // Channel retention also uses days, mirroring the directory conversion
                            // above.
                            it.toLong().toDuration(DurationUnit.DAYS)
                        },
                        deleteUnreadItemsAfterDays = importChannel.deleteUnreadItemsAfterDays?.let {
                            // The lastRefreshDuration just below uses milliseconds instead of
                            // days, so 2500 becomes a Duration of 2.5 seconds.
                            it.toLong().toDuration(DurationUnit.DAYS)
                        },
                        skipMediaToPositionMs = importChannel.skipMediaToPositionMs,
                        etag = importChannel.etag,
                        lastRefreshDuration = importChannel.lastRefreshDuration?.let { it.toLong().toDuration(DurationUnit.MILLISECONDS) },
                        markItemsAsReadWhenScrolling = importChannel.markItemsAsReadWhenScrolling,
                        customOrder = importChannel.customOrder,
                        useChannelImageAsFallback = importChannel.useChannelImageAsFallback,
                        showTitleWhenAvailable = importChannel.showTitleWhenAvailable,
                        playbackSpeed = importChannel.playbackSpeed,
                        preferReadingMode = importChannel.preferReadingMode,
                        lastModified = importChannel.lastModified,
                        fontSizeTitle = importChannel.fontSizeTitle,
                        fontSizeDescription = importChannel.fontSizeDescription,
                        fontSizeFooter = importChannel.fontSizeFooter,
                    )
                )
            }

            // Six item fields (pubDate, read, favorite, deleted, created and updated) are nullable
            // epoch-millisecond longs that become nullable Instant values, with null kept as null.
            // The DTO field rssReaderOutlines fills the outlines column.
            importItemList.forEach { importItem ->
                importDependencies.database.itemQueries.upsert(
                    Item(
                        id = importItem.id,
                        channelId = importItem.channelId,
                        title = importItem.title,
                        description = importItem.description,
                        prunedDescription = importItem.prunedDescription,
                        link = importItem.link,
                        guid = importItem.guid,
                        pubDate = importItem.pubDate?.let { Instant.fromEpochMilliseconds(it) },
                        image = importItem.image,
                        read = importItem.read?.let { Instant.fromEpochMilliseconds(it) },
                        favorite = importItem.favorite?.let { Instant.fromEpochMilliseconds(it) },
                        enclosures = importItem.enclosures,
                        prunedTitle = importItem.prunedTitle,
                        deleted = importItem.deleted?.let { Instant.fromEpochMilliseconds(it) },
                        created = importItem.created?.let { Instant.fromEpochMilliseconds(it) },
                        comments = importItem.comments,
                        updated = importItem.updated?.let { Instant.fromEpochMilliseconds(it) },
                        itunesDuration = importItem.itunesDuration,
                        outlines = importItem.rssReaderOutlines,
                        commentsCount = importItem.commentsCount,
                    )
                )
            }

            // Download rows carry no id of their own. The localPath text becomes an okio Path
            // through toPath, started and ended become Instant values, and a null path or time
            // stays null.
            importItemDownloadList.forEach { importItemDownload ->
                importDependencies.database.itemDownloadQueries.upsert(
                    ItemDownload(
                        url = importItemDownload.url,
                        channelId = importItemDownload.channelId,
                        itemId = importItemDownload.itemId,
                        localPath = importItemDownload.localPath
                            ?.let { it.toPath() },
                        progress = importItemDownload.progress,
                        mimeType = importItemDownload.mimeType,
                        positionMs = importItemDownload.positionMs,
                        durationMs = importItemDownload.durationMs,
                        length = importItemDownload.length,
                        started = importItemDownload.started?.let { Instant.fromEpochMilliseconds(it) },
                        ended = importItemDownload.ended?.let { Instant.fromEpochMilliseconds(it) },
                    )
                )
            }
        }

        // This runs after the transaction block has returned, so the imported rows stay in place
        // even when this step yields false.
        return TextUtils2.blankToNull(import.preferencesJson)
            .let { preferencesJson ->
                if (preferencesJson != null) {
                    // The try spans both decoding and copyPreferences, so malformed preferences
                    // text and a failure while applying the settings both end in the same catch.
                    try {
                        // The decoded PreferencesExport is handed to copyPreferences together with
                        // the injected clock from the dependencies.
                        importDependencies.preferences.copyPreferences(
                            SharedFlowHolder.sharedState.decodeFromString(
                                PreferencesExport.serializer(),
                                string = preferencesJson,
                            ),
                            importDependencies.clock,
                        )
                        // This point is reached only after both decoding and copying have
                        // completed without throwing.
                        true
                    } catch (throwable: Throwable) {
                        // The error is logged with its throwable instead of being rethrown, so the
                        // caller learns of the failure only through the returned false.
                        importDependencies.logger.error(
                            "RssReaderImportExport",
                            "Could not read preferencesJson",
                            throwable,
                        )
                        // This is the same result as a missing preferences text, so a false return
                        // alone does not tell which of the two happened.
                        false
                    }
                } else {
                    // A blank preferences text takes this path: nothing is logged, no settings
                    // change, and false is returned.
                    false
                }
            }
    }
}
