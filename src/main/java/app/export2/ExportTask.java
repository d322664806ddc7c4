package app.export2;

import app.callbacks.b0_2;

import android.content.Context;

import androidx.datastore.preferences.protobuf.t_2;

import com.vanniktech.ui.Color;

import app.rssreader.Channel;
import app.rssreader.ChannelDto;
import app.rssreader.Directory;
import app.rssreader.DirectoryDto;
import app.rssreader.FeedItem;
import app.rssreader.FeedItemFactory2;
import app.rssreader.ItemDownload;
import app.rssreader.ItemDownloadDto;
import app.rssreader.ItemDto;
import data.JsonFormat;
import app.rssreader.PreferenceMappingsKt;
import app.rssreader.PreferencesExport;
import app.rssreader.RecordFactoryB;
import app.rssreader.RecordFactoryWide2;
import app.rssreader.RssReaderOutlines;
import app.rssreader.RssReaderQueries;
import app.rssreader.RssReaderUtils;

import app.rss.RssEnclosures;

import im.n_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kk.o_2;

import mapping.MappingLambda;
import mapping.SwitchingMapper;

import queries.CursorMapper;

import rssreader.importexport.RssReaderExport;

import app.rssreader.ui.BaseActivity;

import vm.c0_2;

/**
 * Builds the full export archive and returns it as a File. Every table and the preferences are
 * read and serialized in memory first, and only then is the zip file opened.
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
        // The archive goes into an "exports/" folder inside the app cache directory, not into
        // shared storage.
        File exportsFolder = uk.c_2.d0(cacheDir, "exports/");
        uk.c_2.b0(exportsFolder);
        // The return value of mkdirs is ignored. If the folder is still missing, the
        // FileOutputStream below throws FileNotFoundException and the export fails there.
        exportsFolder.mkdirs();
        RssReaderExport exporter = RssReaderUtils.getDatabase(context).importExport;
        // The name is a fixed prefix, the exporter clock's value and ".zip". Two exports with the
        // same clock value resolve to the same file, and FileOutputStream overwrites it.
        String exportFileName = t_2.e("rss-reader-", exporter.clock.a().e(), ".zip");
        String message = b0_2.e("Exporting as ", exportFileName);
        exporter.logger.b("RssReaderImportExport", message);
        fm.b_2 directoryFormat = JsonFormat.json;
        em.e_2 directorySerializer = bm.a_2.a(DirectoryDto.Companion.serializer());
        RssReaderQueries database = exporter.database;
        // All directory rows are held in memory at once. Memory use grows with the table size.
        Iterable<Directory> directories = (Iterable) database.directoryQueries().all().b();
        ArrayList directoryDtos = new ArrayList<>(o_2.N0(directories, 10));
        for (Directory directory : directories) {
            String id = directory.id;
            String title = directory.title;
            boolean expanded = directory.expanded;
            Boolean showImagesWhenAvailable = directory.showImagesWhenAvailable;
            Boolean useChannelImageAsFallback = directory.useChannelImageAsFallback;
            Boolean showTitleWhenAvailable = directory.showTitleWhenAvailable;
            Boolean showDescriptionWhenAvailable = directory.showDescriptionWhenAvailable;
            Boolean showCommentsButtonWhenAvailable = directory.showCommentsButtonWhenAvailable;
            Boolean preferReadingMode = directory.preferReadingMode;
            Boolean useInAppBrowser = directory.useInAppBrowser;
            Boolean markItemAsReadWhenOpening = directory.markItemAsReadWhenOpening;
            Boolean showReadUnreadButton = directory.showReadUnreadButton;
            Boolean showFavoritesButton = directory.showFavoritesButton;
            Boolean showShareButton = directory.showShareButton;
            Integer descriptionMaxLines = directory.descriptionMaxLines;
            Boolean refreshOnStartUp = directory.refreshOnStartUp;
            fl.a_2 backgroundRefreshInterval = directory.backgroundRefreshInterval;
            // A null interval stays null in the DTO, so "not set" stays distinct from any number.
            // A set interval is stored in MINUTES.
            Long backgroundRefreshIntervalMinutes;
            if (backgroundRefreshInterval != null) {
                fl.c_2 unit = fl.c_2.MINUTES;
                backgroundRefreshIntervalMinutes = Long.valueOf(fl.a_2.n(backgroundRefreshInterval.a, unit)).longValue();
            } else {
                backgroundRefreshIntervalMinutes = null;
            }
            // Both retention periods are stored in DAYS, unlike the refresh interval. Null again
            // means not set.
            fl.a_2 deleteReadItemsAfter = directory.deleteReadItemsAfter;
            Long deleteReadItemsAfterDays;
            if (deleteReadItemsAfter != null) {
                fl.c_2 unit = fl.c_2.DAYS;
                deleteReadItemsAfterDays = Long.valueOf(fl.a_2.n(deleteReadItemsAfter.a, unit)).longValue();
            } else {
                deleteReadItemsAfterDays = null;
            }
            fl.a_2 deleteUnreadItemsAfter = directory.deleteUnreadItemsAfter;
            Long deleteUnreadItemsAfterDays;
            if (deleteUnreadItemsAfter != null) {
                fl.c_2 unit = fl.c_2.DAYS;
                deleteUnreadItemsAfterDays = Long.valueOf(fl.a_2.n(deleteUnreadItemsAfter.a, unit)).longValue();
            } else {
                deleteUnreadItemsAfterDays = null;
            }
            Long skipMediaToPositionMs = directory.skipMediaToPositionMs;
            Boolean markItemsAsReadWhenScrolling = directory.markItemsAsReadWhenScrolling;
            Integer customOrder = directory.customOrder;
            Color color = directory.color;
            Float fontSizeTitle = directory.fontSizeTitle;
            Float fontSizeDescription = directory.fontSizeDescription;
            Float fontSizeFooter = directory.fontSizeFooter;
            directoryDtos.add(new DirectoryDto(id, title, expanded, showImagesWhenAvailable, useChannelImageAsFallback,
                    showTitleWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable,
                    preferReadingMode, useInAppBrowser, markItemAsReadWhenOpening, showReadUnreadButton,
                    showFavoritesButton, showShareButton, descriptionMaxLines, refreshOnStartUp,
                    backgroundRefreshIntervalMinutes, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays,
                    skipMediaToPositionMs, markItemsAsReadWhenScrolling, customOrder, color, fontSizeTitle,
                    fontSizeDescription, fontSizeFooter));
        }
        String directoryJson = directoryFormat.b(directorySerializer, directoryDtos);
        fm.b_2 itemFormat = JsonFormat.json;
        em.e_2 itemSerializer = bm.a_2.a(ItemDto.Companion.serializer());
        l5.a_2 itemQueries = database.itemQueries();
        RecordFactoryB itemFactory = new RecordFactoryB();
        // The columns are listed one by one instead of using "*". A new item column only reaches
        // the export if it is added here and passed into ItemDto below.
        Iterable itemRows = (Iterable) n_2.e(1733203845, new String[]{"item"}, itemQueries.a, "Item.sq", "all",
                "SELECT item.id, item.channelId, item.title, item.description, item.prunedDescription, item.link, item.guid, item.pubDate, item.image, item.read, item.favorite, item.enclosures, item.prunedTitle, item.deleted, item.created, item.comments, item.updated, item.itunesDuration, item.outlines, item.commentsCount\n  FROM item",
                new CursorMapper(4, itemFactory, itemQueries)).b();
        ArrayList itemDtos = new ArrayList<>(o_2.N0(itemRows, 10));
        for (FeedItem item : (Iterable<FeedItem>) itemRows) {
            String id = item.id;
            String channelId = item.channelId;
            String title = item.title;
            String description = item.description;
            String prunedDescription = item.prunedDescription;
            String link = item.link;
            String guid = item.guid;
            tl.f_2 pubDate = item.pubDate;
            // Each nullable timestamp becomes a Long via e(). A null timestamp stays null, so
            // unread, unfavorited or undeleted items keep that state.
            Long pubDateMillis = pubDate != null ? Long.valueOf(Long.valueOf(pubDate.e()).longValue()) : null;
            String image = item.image;
            tl.f_2 read = item.read;
            Long readMillis = read != null ? Long.valueOf(Long.valueOf(read.e()).longValue()) : null;
            tl.f_2 favorite = item.favorite;
            Long favoriteMillis = favorite != null ? Long.valueOf(Long.valueOf(favorite.e()).longValue()) : null;
            RssEnclosures enclosures = item.enclosures;
            String prunedTitle = item.prunedTitle;
            tl.f_2 deleted = item.deleted;
            Long deletedMillis = deleted != null ? Long.valueOf(Long.valueOf(deleted.e()).longValue()) : null;
            tl.f_2 created = item.created;
            Long createdMillis = created != null ? Long.valueOf(Long.valueOf(created.e()).longValue()) : null;
            String comments = item.comments;
            Integer commentsCount = item.commentsCount;
            tl.f_2 updated = item.updated;
            Long updatedMillis = updated != null ? Long.valueOf(Long.valueOf(updated.e()).longValue()) : null;
            Integer itunesDuration = item.itunesDuration;
            RssReaderOutlines outlines = item.outlines;
            itemDtos.add(new ItemDto(id, channelId, title, description, prunedDescription, link, guid, pubDateMillis,
                    image, readMillis, favoriteMillis, enclosures, prunedTitle, deletedMillis, createdMillis, comments,
                    commentsCount, updatedMillis, itunesDuration, outlines));
        }
        // The whole item table becomes one String. This is usually the largest entry, and it must
        // fit in memory.
        String itemJson = itemFormat.b(itemSerializer, itemDtos);
        fm.b_2 channelFormat = JsonFormat.json;
        em.e_2 channelSerializer = bm.a_2.a(ChannelDto.Companion.serializer());
        l5.a_2 channelQueries = database.channelQueries();
        FeedItemFactory2 channelFactory = FeedItemFactory2.INSTANCE;
        // As with items, only the channel columns named here can be exported.
        Iterable channelRows = (Iterable) n_2.e(-2098228757, new String[]{"channel"}, channelQueries.a, "Channel.sq", "all",
                "SELECT channel.id, channel.url, channel.title, channel.description, channel.link, channel.image, channel.generator, channel.lastBuildDate, channel.copyright, channel.language, channel.managingEditor, channel.directoryId, channel.customTitle, channel.showImagesWhenAvailable, channel.showDescriptionWhenAvailable, channel.showCommentsButtonWhenAvailable, channel.useInAppBrowser, channel.markItemAsReadWhenOpening, channel.ttl, channel.showReadUnreadButton, channel.showFavoritesButton, channel.showShareButton, channel.descriptionMaxLines, channel.refreshOnStartUp, channel.backgroundRefreshInterval, channel.lastBackgroundRefresh, channel.deleteReadItemsAfterDays, channel.deleteUnreadItemsAfterDays, channel.skipMediaToPositionMs, channel.etag, channel.lastRefreshDuration, channel.markItemsAsReadWhenScrolling, channel.customOrder, channel.useChannelImageAsFallback, channel.showTitleWhenAvailable, channel.playbackSpeed, channel.preferReadingMode, channel.lastModified, channel.fontSizeTitle, channel.fontSizeDescription, channel.fontSizeFooter\n  FROM channel",
                new MappingLambda(2, channelFactory, channelQueries)).b();
        ArrayList channelDtos = new ArrayList<>(o_2.N0(channelRows, 10));
        for (Channel channel : (Iterable<Channel>) channelRows) {
            String id = channel.id;
            String url = channel.url;
            String title = channel.title;
            String description = channel.description;
            String link = channel.link;
            String image = channel.image;
            String generator = channel.generator;
            tl.f_2 lastBuildDate = channel.lastBuildDate;
            Long lastBuildDateMillis = lastBuildDate != null ? Long.valueOf(Long.valueOf(lastBuildDate.e()).longValue()) : null;
            String copyright = channel.copyright;
            String language = channel.language;
            String managingEditor = channel.managingEditor;
            String directoryId = channel.directoryId;
            String customTitle = channel.customTitle;
            Boolean showImagesWhenAvailable = channel.showImagesWhenAvailable;
            Boolean useChannelImageAsFallback = channel.useChannelImageAsFallback;
            Boolean showTitleWhenAvailable = channel.showTitleWhenAvailable;
            Boolean showDescriptionWhenAvailable = channel.showDescriptionWhenAvailable;
            Boolean showCommentsButtonWhenAvailable = channel.showCommentsButtonWhenAvailable;
            Boolean preferReadingMode = channel.preferReadingMode;
            Boolean useInAppBrowser = channel.useInAppBrowser;
            Boolean markItemAsReadWhenOpening = channel.markItemAsReadWhenOpening;
            Integer ttl = channel.ttl;
            Boolean showReadUnreadButton = channel.showReadUnreadButton;
            Boolean showFavoritesButton = channel.showFavoritesButton;
            Boolean showShareButton = channel.showShareButton;
            Integer descriptionMaxLines = channel.descriptionMaxLines;
            Boolean refreshOnStartUp = channel.refreshOnStartUp;
            fl.a_2 backgroundRefreshInterval = channel.backgroundRefreshInterval;
            Long backgroundRefreshIntervalMinutes;
            if (backgroundRefreshInterval != null) {
                fl.c_2 unit = fl.c_2.MINUTES;
                backgroundRefreshIntervalMinutes = Long.valueOf(fl.a_2.n(backgroundRefreshInterval.a, unit)).longValue();
            } else {
                backgroundRefreshIntervalMinutes = null;
            }
            tl.f_2 lastBackgroundRefresh = channel.lastBackgroundRefresh;
            // lastBackgroundRefresh is a point in time, so it goes through e() like the other
            // timestamps. It is not a duration converted with a unit.
            Long lastBackgroundRefreshMillis = lastBackgroundRefresh != null ? Long.valueOf(Long.valueOf(lastBackgroundRefresh.e()).longValue()) : null;
            fl.a_2 deleteReadItemsAfter = channel.deleteReadItemsAfter;
            Long deleteReadItemsAfterDays;
            if (deleteReadItemsAfter != null) {
                fl.c_2 unit = fl.c_2.DAYS;
                deleteReadItemsAfterDays = Long.valueOf(fl.a_2.n(deleteReadItemsAfter.a, unit)).longValue();
            } else {
                deleteReadItemsAfterDays = null;
            }
            fl.a_2 deleteUnreadItemsAfter = channel.deleteUnreadItemsAfter;
            Long deleteUnreadItemsAfterDays;
            if (deleteUnreadItemsAfter != null) {
                fl.c_2 unit = fl.c_2.DAYS;
                deleteUnreadItemsAfterDays = Long.valueOf(fl.a_2.n(deleteUnreadItemsAfter.a, unit)).longValue();
            } else {
                deleteUnreadItemsAfterDays = null;
            }
            Long skipMediaToPositionMs = channel.skipMediaToPositionMs;
            String etag = channel.etag;
            // lastRefreshDuration is stored in MILLISECONDS, a third unit next to the minutes and
            // days above. Null stays null.
            fl.a_2 lastRefreshDuration = channel.lastRefreshDuration;
            Long lastRefreshDurationMs;
            if (lastRefreshDuration != null) {
                fl.c_2 unit = fl.c_2.MILLISECONDS;
                lastRefreshDurationMs = Long.valueOf(fl.a_2.n(lastRefreshDuration.a, unit)).longValue();
            } else {
                lastRefreshDurationMs = null;
            }
            Boolean markItemsAsReadWhenScrolling = channel.markItemsAsReadWhenScrolling;
            Integer customOrder = channel.customOrder;
            Float playbackSpeed = channel.playbackSpeed;
            String lastModified = channel.lastModified;
            Float fontSizeTitle = channel.fontSizeTitle;
            Float fontSizeDescription = channel.fontSizeDescription;
            Float fontSizeFooter = channel.fontSizeFooter;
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
        String channelJson = channelFormat.b(channelSerializer, channelDtos);
        fm.b_2 itemDownloadFormat = JsonFormat.json;
        em.e_2 itemDownloadSerializer = bm.a_2.a(ItemDownloadDto.Companion.serializer());
        l5.a_2 itemDownloadQueries = database.itemDownloadQueries();
        RecordFactoryWide2 itemDownloadFactory = new RecordFactoryWide2();
        // As with items and channels, only the download columns named here can be exported.
        Iterable itemDownloadRows = (Iterable) n_2.e(-1165628451, new String[]{"itemDownload"}, itemDownloadQueries.a, "ItemDownload.sq",
                "all",
                "SELECT itemDownload.url, itemDownload.channelId, itemDownload.itemId, itemDownload.localPath, itemDownload.progress, itemDownload.mimeType, itemDownload.positionMs, itemDownload.durationMs, itemDownload.length, itemDownload.started, itemDownload.ended\n  FROM itemDownload",
                new SwitchingMapper(8, itemDownloadFactory, itemDownloadQueries)).b();
        ArrayList itemDownloadDtos = new ArrayList<>(o_2.N0(itemDownloadRows, 10));
        for (ItemDownload download : (Iterable<ItemDownload>) itemDownloadRows) {
            String url = download.url;
            String channelId = download.channelId;
            String itemId = download.itemId;
            c0_2 localPath = download.localPath;
            // The local path is written as a string taken from localPath.a. Downloads without a
            // local path export null.
            String localPathString = localPath != null ? localPath.a.u() : null;
            // progress and positionMs are primitives and always have a value. durationMs, length
            // and the timestamps may be null.
            long progress = download.progress;
            String mimeType = download.mimeType;
            long positionMs = download.positionMs;
            Long durationMs = download.durationMs;
            Long length = download.length;
            tl.f_2 started = download.started;
            Long startedMillis = started != null ? Long.valueOf(Long.valueOf(started.e()).longValue()) : null;
            tl.f_2 ended = download.ended;
            Long endedMillis = ended != null ? Long.valueOf(Long.valueOf(ended.e()).longValue()) : null;
            itemDownloadDtos.add(new ItemDownloadDto(url, channelId, itemId, localPathString, progress, mimeType, positionMs,
                    durationMs, length, startedMillis, endedMillis));
        }
        String itemDownloadJson = itemDownloadFormat.b(itemDownloadSerializer, itemDownloadDtos);
        // Preferences are serialized last, through their own PreferencesExport mapping, not from a
        // database query.
        String preferencesJson = JsonFormat.json.b(PreferencesExport.Companion.serializer(),
                PreferenceMappingsKt.toPreferencesExport(exporter.preferences));
        // Every query and serialization has finished by this point. A failure in any of them
        // throws before the zip file is created.
        File exportFile = uk.c_2.d0(exportsFolder, exportFileName);
        ZipOutputStream outputStream = new ZipOutputStream(new FileOutputStream(exportFile));
        try {
            // ZipOutputStream keeps only one entry open at a time. Each entry is opened, written
            // and closed before the next one is started.
            outputStream.putNextEntry(new ZipEntry("directory.json"));
            // The same charset is used for all five entries, so every JSON file in the archive
            // shares one encoding.
            Charset charset = el.a_2.b;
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
            // The five entry names, directory.json, item.json, channel.json, itemDownload.json and
            // preferences.json, define the archive layout.
            outputStream.putNextEntry(new ZipEntry("preferences.json"));
            byte[] bytes5 = preferencesJson.getBytes(charset);
            outputStream.write(bytes5);
            outputStream.closeEntry();
            jk.z_2 unit = jk.z_2.a;
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                aj.c_2.o(outputStream, throwable);
            }
        }
        // On success the stream is passed to aj.c_2.o with null as the cause.
        aj.c_2.o(outputStream, null);
        // The caller receives this File. ExportResultHandler with $r8$classId 0 casts its input to
        // File.
        return exportFile;
    }
}
