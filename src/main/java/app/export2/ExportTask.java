/*
 * Builds a backup of the app's data as a zip file under the cache directory and returns that File.
 * call() first empties and recreates cache/exports/, then reads the rows from the all() query of
 * the directory, item, channel and item download tables. It maps each row to a DTO, with
 * timestamps as epoch milliseconds and durations as plain numbers, and encodes each list to JSON
 * with the one shared Json instance. The preferences are encoded the same way. Only after all five
 * JSON strings exist is the zip opened, and each string is written as its own UTF-8 entry.
 */
package app.export2;

import android.content.Context;

import app.cash.sqldelight.ColumnAdapter;
import app.duration.DurationConverter;
import app.rss.RssEnclosures;
import app.rssreader.Channel;
import app.rssreader.ChannelDto;
import app.rssreader.Directory;
import app.rssreader.DirectoryDto;
import app.rssreader.Item;
import app.rssreader.ItemDownload;
import app.rssreader.ItemDownloadDto;
import app.rssreader.ItemDto;
import app.rssreader.PreferenceMappingsKt;
import app.rssreader.PreferencesExport;
import app.rssreader.RssReaderOutlines;
import app.rssreader.RssReaderQueries;
import app.rssreader.RssReaderUtils;
import app.rssreader.SharedFlowHolder;
import app.rssreader.ui.BaseActivity;

import com.vanniktech.ui.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlinx.datetime.Instant;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import okio.Path;

import rssreader.importexport.ImportDependencies;

/**
 * The activity is the only state held, and it serves as the Context for the cache directory and
 * the dependency lookup. Each call() starts from an empty exports folder.
 */
public final class ExportTask implements Callable {
    public final BaseActivity $activity;

    public ExportTask(BaseActivity activity) {
        $activity = activity;
    }

    // Serializes every table and the preferences to JSON and writes each as its own entry of a zip file.
    @Override
    public final Object call() throws IOException {
        Context context = $activity;
        File cacheDir = context.getCacheDir();
        // Deleting the whole exports folder before recreating it removes the zips of earlier runs,
        // so after a successful call the folder holds only the new file.
        File exportsFolder = FilesKt.resolve(cacheDir, "exports/");
        FilesKt.deleteRecursively(exportsFolder);
        exportsFolder.mkdirs();
        // One dependencies object supplies the clock, the logger, the database queries and the
        // preferences, so every part of the export comes from the same source.
        ImportDependencies exporter = RssReaderUtils.getDatabase(context).getImportExport();
        // The name comes from the dependencies' clock, not from System time. For example, a clock
        // reading of 42 ms gives "rss-reader-42.zip". Two exports in the same millisecond would
        // get the same name, but the folder has just been emptied, so no older file is
        // overwritten.
        String exportFileName = "rss-reader-" + exporter.getClock().now().toEpochMilliseconds() + ".zip";
        String message = "Exporting as " + exportFileName;
        exporter.getLogger().info("RssReaderImportExport", message);
        // Each of the five encodings reads SharedFlowHolder.sharedState, so all entries share one
        // Json configuration.
        Json directoryFormat = SharedFlowHolder.sharedState;
        KSerializer directorySerializer = BuiltinSerializersKt.ListSerializer(DirectoryDto.Companion.serializer());
        RssReaderQueries database = exporter.getDatabase();
        // executeAsList loads the whole table into memory. The DTO list below is presized to that
        // row count, so it never has to grow.
        List<Directory> directories = database.getDirectoryQueries().all().executeAsList();
        ArrayList directoryDtos = new ArrayList<>(directories.size());
        for (Directory directory : directories) {
            String id = directory.getId();
            String title = directory.getName();
            // The value is the directory's collapsed flag, despite the local name. It is passed
            // unchanged as the third DirectoryDto argument and is not inverted.
            boolean expanded = directory.getCollapsed();
            Boolean showImagesWhenAvailable = directory.getShowImagesWhenAvailable();
            Boolean useChannelImageAsFallback = directory.getUseChannelImageAsFallback();
            Boolean showTitleWhenAvailable = directory.getShowTitleWhenAvailable();
            Boolean showDescriptionWhenAvailable = directory.getShowDescriptionWhenAvailable();
            Boolean showCommentsButtonWhenAvailable = directory.getShowCommentsButtonWhenAvailable();
            Boolean preferReadingMode = directory.getPreferReadingMode();
            Boolean useInAppBrowser = directory.getUseInAppBrowser();
            Boolean markItemAsReadWhenOpening = directory.getMarkItemAsReadWhenOpening();
            Boolean showReadUnreadButton = directory.getShowReadUnreadButton();
            Boolean showFavoritesButton = directory.getShowFavoritesButton();
            Boolean showShareButton = directory.getShowShareButton();
            Integer descriptionMaxLines = directory.getDescriptionMaxLines();
            Boolean refreshOnStartUp = directory.getRefreshOnStartUp();
            // A null interval stays null in the export rather than being encoded, and this keeps
            // "not set" apart from a zero-length interval.
            Duration backgroundRefreshInterval = directory.getBackgroundRefreshInterval();
            Long backgroundRefreshIntervalMinutes;
            if (backgroundRefreshInterval != null) {
                // The interval is encoded with the same ColumnAdapter type as the database
                // columns, built for minutes, so the exported number is a count of minutes.
                // Expressed that way, a two-hour interval is 120.
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.MINUTES);
                backgroundRefreshIntervalMinutes = unit.encode(backgroundRefreshInterval);
            } else {
                backgroundRefreshIntervalMinutes = null;
            }
            // The getter names say days but return a Duration, so both delete thresholds are
            // encoded with a DAYS converter. A value of one week, expressed in days, is 7.
            Duration deleteReadItemsAfter = directory.getDeleteReadItemsAfterDays();
            Long deleteReadItemsAfterDays;
            if (deleteReadItemsAfter != null) {
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.DAYS);
                deleteReadItemsAfterDays = unit.encode(deleteReadItemsAfter);
            } else {
                deleteReadItemsAfterDays = null;
            }
            Duration deleteUnreadItemsAfter = directory.getDeleteUnreadItemsAfterDays();
            Long deleteUnreadItemsAfterDays;
            if (deleteUnreadItemsAfter != null) {
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.DAYS);
                deleteUnreadItemsAfterDays = unit.encode(deleteUnreadItemsAfter);
            } else {
                deleteUnreadItemsAfterDays = null;
            }
            // This value is already a Long in milliseconds and passes through without conversion.
            Long skipMediaToPositionMs = directory.getSkipMediaToPositionMs();
            Boolean markItemsAsReadWhenScrolling = directory.getMarkItemsAsReadWhenScrolling();
            Integer customOrder = directory.getCustomOrder();
            // Color and the font sizes go into the DTO as they are, and their JSON form is decided
            // by DirectoryDto's serializer.
            Color color = directory.getColor();
            Float fontSizeTitle = directory.getFontSizeTitle();
            Float fontSizeDescription = directory.getFontSizeDescription();
            Float fontSizeFooter = directory.getFontSizeFooter();
            // The arguments are positional and many share the type Boolean, so a swapped pair
            // still compiles. The order must match DirectoryDto's constructor exactly, or values
            // land in the wrong JSON fields.
            directoryDtos.add(new DirectoryDto(id, title, expanded, showImagesWhenAvailable, useChannelImageAsFallback,
                    showTitleWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable,
                    preferReadingMode, useInAppBrowser, markItemAsReadWhenOpening, showReadUnreadButton,
                    showFavoritesButton, showShareButton, descriptionMaxLines, refreshOnStartUp,
                    backgroundRefreshIntervalMinutes, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays,
                    skipMediaToPositionMs, markItemsAsReadWhenScrolling, customOrder, color, fontSizeTitle,
                    fontSizeDescription, fontSizeFooter));
        }
        // The KSerializer is cast to SerializationStrategy to select the encodeToString overload.
        // The whole directory list becomes one JSON array string in memory.
        String directoryJson = directoryFormat.encodeToString((kotlinx.serialization.SerializationStrategy) directorySerializer, directoryDtos);
        Json itemFormat = SharedFlowHolder.sharedState;
        KSerializer itemSerializer = BuiltinSerializersKt.ListSerializer(ItemDto.Companion.serializer());
        // The columns are listed one by one instead of using "*" (ItemQueries.all). A new item
        // column only reaches the export if it is added there and passed into ItemDto below.
        List<Item> itemRows = database.getItemQueries().all().executeAsList();
        // Presized to the item row count, like the directory list.
        ArrayList itemDtos = new ArrayList<>(itemRows.size());
        for (Item item : itemRows) {
            String id = item.getId();
            String channelId = item.getChannelId();
            String title = item.getTitle();
            String description = item.getDescription();
            String prunedDescription = item.getPrunedDescription();
            String link = item.getLink();
            String guid = item.getGuid();
            Instant pubDate = item.getPubDate();
            // Each nullable timestamp becomes a Long via toEpochMilliseconds(). A null timestamp stays null, so
            // unread, unfavorited or undeleted items keep that state.
            Long pubDateMillis = pubDate != null ? Long.valueOf(pubDate.toEpochMilliseconds()) : null;
            String image = item.getImage();
            Instant read = item.getRead();
            Long readMillis = read != null ? Long.valueOf(read.toEpochMilliseconds()) : null;
            Instant favorite = item.getFavorite();
            Long favoriteMillis = favorite != null ? Long.valueOf(favorite.toEpochMilliseconds()) : null;
            // Enclosures and outlines are structured objects passed as they are, and ItemDto's
            // serializer decides how they appear in JSON.
            RssEnclosures enclosures = item.getEnclosures();
            String prunedTitle = item.getPrunedTitle();
            Instant deleted = item.getDeleted();
            Long deletedMillis = deleted != null ? Long.valueOf(deleted.toEpochMilliseconds()) : null;
            Instant created = item.getCreated();
            Long createdMillis = created != null ? Long.valueOf(created.toEpochMilliseconds()) : null;
            String comments = item.getComments();
            // commentsCount and itunesDuration are nullable Integers copied without conversion, so
            // a missing value exports as null.
            Integer commentsCount = item.getCommentsCount();
            Instant updated = item.getUpdated();
            Long updatedMillis = updated != null ? Long.valueOf(updated.toEpochMilliseconds()) : null;
            Integer itunesDuration = item.getItunesDuration();
            RssReaderOutlines outlines = item.getOutlines();
            // As with directories, the argument order must match ItemDto's constructor, and the
            // many String parameters make a mix-up compile silently.
            itemDtos.add(new ItemDto(id, channelId, title, description, prunedDescription, link, guid, pubDateMillis,
                    image, readMillis, favoriteMillis, enclosures, prunedTitle, deletedMillis, createdMillis, comments,
                    commentsCount, updatedMillis, itunesDuration, outlines));
        }
        // With large item tables this string and the row list are both fully in memory before
        // anything is written to disk.
        String itemJson = itemFormat.encodeToString((kotlinx.serialization.SerializationStrategy) itemSerializer, itemDtos);
        Json channelFormat = SharedFlowHolder.sharedState;
        KSerializer channelSerializer = BuiltinSerializersKt.ListSerializer(ChannelDto.Companion.serializer());
        // As with items, only the channel columns of ChannelQueries.all can be exported.
        List<Channel> channelRows = database.getChannelQueries().all().executeAsList();
        ArrayList channelDtos = new ArrayList<>(channelRows.size());
        for (Channel channel : channelRows) {
            String id = channel.getId();
            String url = channel.getUrl();
            String title = channel.getTitle();
            String description = channel.getDescription();
            String link = channel.getLink();
            String image = channel.getImage();
            String generator = channel.getGenerator();
            Instant lastBuildDate = channel.getLastBuildDate();
            Long lastBuildDateMillis = lastBuildDate != null ? Long.valueOf(lastBuildDate.toEpochMilliseconds()) : null;
            String copyright = channel.getCopyright();
            String language = channel.getLanguage();
            String managingEditor = channel.getManagingEditor();
            String directoryId = channel.getDirectoryId();
            String customTitle = channel.getCustomTitle();
            Boolean showImagesWhenAvailable = channel.getShowImagesWhenAvailable();
            Boolean useChannelImageAsFallback = channel.getUseChannelImageAsFallback();
            Boolean showTitleWhenAvailable = channel.getShowTitleWhenAvailable();
            Boolean showDescriptionWhenAvailable = channel.getShowDescriptionWhenAvailable();
            Boolean showCommentsButtonWhenAvailable = channel.getShowCommentsButtonWhenAvailable();
            Boolean preferReadingMode = channel.getPreferReadingMode();
            Boolean useInAppBrowser = channel.getUseInAppBrowser();
            Boolean markItemAsReadWhenOpening = channel.getMarkItemAsReadWhenOpening();
            // ttl is copied as stored, with no unit conversion.
            Integer ttl = channel.getTtl();
            Boolean showReadUnreadButton = channel.getShowReadUnreadButton();
            Boolean showFavoritesButton = channel.getShowFavoritesButton();
            Boolean showShareButton = channel.getShowShareButton();
            Integer descriptionMaxLines = channel.getDescriptionMaxLines();
            Boolean refreshOnStartUp = channel.getRefreshOnStartUp();
            // The channel's refresh interval uses the same minute encoding as the directory's, so
            // the same number means the same interval in both entries.
            Duration backgroundRefreshInterval = channel.getBackgroundRefreshInterval();
            Long backgroundRefreshIntervalMinutes;
            if (backgroundRefreshInterval != null) {
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.MINUTES);
                backgroundRefreshIntervalMinutes = unit.encode(backgroundRefreshInterval);
            } else {
                backgroundRefreshIntervalMinutes = null;
            }
            Instant lastBackgroundRefresh = channel.getLastBackgroundRefresh();
            // lastBackgroundRefresh is a point in time, so it goes through toEpochMilliseconds() like the other
            // timestamps. It is not a duration converted with a unit.
            Long lastBackgroundRefreshMillis = lastBackgroundRefresh != null ? Long.valueOf(lastBackgroundRefresh.toEpochMilliseconds()) : null;
            // Both delete thresholds are encoded in days, matching the directory export.
            Duration deleteReadItemsAfter = channel.getDeleteReadItemsAfterDays();
            Long deleteReadItemsAfterDays;
            if (deleteReadItemsAfter != null) {
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.DAYS);
                deleteReadItemsAfterDays = unit.encode(deleteReadItemsAfter);
            } else {
                deleteReadItemsAfterDays = null;
            }
            Duration deleteUnreadItemsAfter = channel.getDeleteUnreadItemsAfterDays();
            Long deleteUnreadItemsAfterDays;
            if (deleteUnreadItemsAfter != null) {
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.DAYS);
                deleteUnreadItemsAfterDays = unit.encode(deleteUnreadItemsAfter);
            } else {
                deleteUnreadItemsAfterDays = null;
            }
            // Like the directory field, this value is already in milliseconds, and the etag string
            // is copied as is.
            Long skipMediaToPositionMs = channel.getSkipMediaToPositionMs();
            String etag = channel.getEtag();
            // Unlike the other durations, the last refresh duration is encoded in milliseconds.
            // For example, a refresh that took 1.5 seconds exports as 1500.
            Duration lastRefreshDuration = channel.getLastRefreshDuration();
            Long lastRefreshDurationMs;
            if (lastRefreshDuration != null) {
                ColumnAdapter<Duration, Long> unit = new DurationConverter(DurationUnit.MILLISECONDS);
                lastRefreshDurationMs = unit.encode(lastRefreshDuration);
            } else {
                lastRefreshDurationMs = null;
            }
            Boolean markItemsAsReadWhenScrolling = channel.getMarkItemsAsReadWhenScrolling();
            Integer customOrder = channel.getCustomOrder();
            Float playbackSpeed = channel.getPlaybackSpeed();
            // lastModified is a String, not an Instant, so it is copied as is and is not turned
            // into epoch milliseconds like the other timestamps.
            String lastModified = channel.getLastModified();
            Float fontSizeTitle = channel.getFontSizeTitle();
            Float fontSizeDescription = channel.getFontSizeDescription();
            Float fontSizeFooter = channel.getFontSizeFooter();
            // This constructor call takes over forty positional arguments. Any column added to
            // ChannelDto must go into the matching position here.
            channelDtos.add(new ChannelDto(id, url, title, description, link, image, generator, lastBuildDateMillis,
                    copyright, language, managingEditor, directoryId, customTitle, showImagesWhenAvailable,
                    useChannelImageAsFallback, showTitleWhenAvailable, showDescriptionWhenAvailable,
                    showCommentsButtonWhenAvailable, preferReadingMode, useInAppBrowser, markItemAsReadWhenOpening, ttl,
                    showReadUnreadButton, showFavoritesButton, showShareButton, descriptionMaxLines, refreshOnStartUp,
                    backgroundRefreshIntervalMinutes, lastBackgroundRefreshMillis, deleteReadItemsAfterDays,
                    deleteUnreadItemsAfterDays, skipMediaToPositionMs, etag, lastRefreshDurationMs,
                    markItemsAsReadWhenScrolling, customOrder, playbackSpeed, lastModified, fontSizeTitle,
                    fontSizeDescription, fontSizeFooter));
        }
        String channelJson = channelFormat.encodeToString((kotlinx.serialization.SerializationStrategy) channelSerializer, channelDtos);
        Json itemDownloadFormat = SharedFlowHolder.sharedState;
        KSerializer itemDownloadSerializer = BuiltinSerializersKt.ListSerializer(ItemDownloadDto.Companion.serializer());
        // As with items and channels, only the download columns of ItemDownloadQueries.all can be
        // exported.
        List<ItemDownload> itemDownloadRows = database.getItemDownloadQueries().all().executeAsList();
        ArrayList itemDownloadDtos = new ArrayList<>(itemDownloadRows.size());
        for (ItemDownload download : itemDownloadRows) {
            String url = download.getUrl();
            String channelId = download.getChannelId();
            String itemId = download.getItemId();
            Path localPath = download.getLocalPath();
            // The local path is written as its string form. Downloads without a local path export
            // null.
            String localPathString = localPath != null ? localPath.toString() : null;
            // progress and positionMs are primitive longs and always have a value, while
            // durationMs and length are nullable and export null when unset.
            long progress = download.getProgress();
            String mimeType = download.getMimeType();
            long positionMs = download.getPositionMs();
            Long durationMs = download.getDurationMs();
            Long length = download.getLength();
            Instant started = download.getStarted();
            Long startedMillis = started != null ? Long.valueOf(started.toEpochMilliseconds()) : null;
            Instant ended = download.getEnded();
            Long endedMillis = ended != null ? Long.valueOf(ended.toEpochMilliseconds()) : null;
            // The argument order must match ItemDownloadDto's constructor. The ids carry no
            // conversion, and the timestamps use epoch milliseconds like the other tables.
            itemDownloadDtos.add(new ItemDownloadDto(url, channelId, itemId, localPathString, progress, mimeType, positionMs,
                    durationMs, length, startedMillis, endedMillis));
        }
        String itemDownloadJson = itemDownloadFormat.encodeToString((kotlinx.serialization.SerializationStrategy) itemDownloadSerializer, itemDownloadDtos);
        // The preferences are first mapped by toSettings into a PreferencesExport and then encoded
        // as a single JSON object, not a list.
        String preferencesJson = SharedFlowHolder.sharedState.encodeToString(PreferencesExport.Companion.serializer(),
                PreferenceMappingsKt.toSettings(exporter.getPreferences()));
        // The file is created inside the folder that was just emptied and recreated, under the
        // clock-based name chosen earlier.
        File exportFile = FilesKt.resolve(exportsFolder, exportFileName);
        // The file is opened only after every JSON string exists, so a failing query or
        // serialization stops the run before any zip file is created.
        ZipOutputStream outputStream = new ZipOutputStream(new FileOutputStream(exportFile));
        try {
            // Each entry is opened, written and closed before the next one starts. The five fixed
            // entry names tell each table's JSON apart inside the archive.
            outputStream.putNextEntry(new ZipEntry("directory.json"));
            // UTF-8 is named explicitly, so the bytes do not depend on the device's default
            // charset.
            Charset charset = StandardCharsets.UTF_8;
            byte[] bytes = directoryJson.getBytes(charset);
            outputStream.write(bytes);
            outputStream.closeEntry();
            outputStream.putNextEntry(new ZipEntry("item.json"));
            byte[] bytes2 = itemJson.getBytes(charset);
            outputStream.write(bytes2);
            outputStream.closeEntry();
            outputStream.putNextEntry(new ZipEntry("channel.json"));
            byte[] bytes3 = channelJson.getBytes(charset);
            outputStream.write(bytes3);
            outputStream.closeEntry();
            outputStream.putNextEntry(new ZipEntry("itemDownload.json"));
            byte[] bytes4 = itemDownloadJson.getBytes(charset);
            outputStream.write(bytes4);
            outputStream.closeEntry();
            outputStream.putNextEntry(new ZipEntry("preferences.json"));
            byte[] bytes5 = preferencesJson.getBytes(charset);
            outputStream.write(bytes5);
            outputStream.closeEntry();
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(outputStream, throwable);
            }
        }
        // On success the stream is closed with null as the cause.
        CloseableKt.closeFinally(outputStream, null);
        // The returned File is the closed archive under cache/exports/.
        return exportFile;
    }
}
