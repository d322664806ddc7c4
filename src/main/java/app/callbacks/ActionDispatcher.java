/*
 * Turns a user-chosen backup document into an RssReaderExport for an RxJava Single, and separately
 * logs a failed rating launch. subscribe opens the Uri through the owner activity's
 * ContentResolver and looks up the document's display name. It then walks the zip entries, storing
 * each recognised entry's UTF-8 text in the export by copying it one field at a time. Only after
 * every stream is closed does it check that the required parts are present and emit the result;
 * any error thrown along the way escapes subscribe instead.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import importerror.InvalidBackupException;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import rssreader.importexport.RssReaderExport;
import app.settings.FeedLogger;
import app.rssreader.ui.BaseActivity;

/**
 * Reads a backup zip as a Single (owner is the BaseActivity, extra the document Uri) and logs a
 * failed rating start (owner BaseActivity, extra an optional follow-up Function0). Other uses fail
 * with ClassCastException; kind is not read.
 */
public final class ActionDispatcher implements SingleOnSubscribe<RssReaderExport> {

    // Selects which of the callbacks below this instance performs.
    public final int kind;
    /**
     * Cast to BaseActivity by both callbacks; its ContentResolver supplies the backup stream and
     * name, and its logger records failures.
     */
    public final Object owner;
    /**
     * Holds a document Uri for subscribe or a nullable Function0 for onFailure, matching whichever
     * callback the caller runs.
     */
    public final Object extra;


    public ActionDispatcher(final int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    // Reads a zipped backup and hands its JSON parts to the callback.
    @Override
    public final void subscribe(SingleEmitter<RssReaderExport> callback) throws Throwable {
        BaseActivity activity = (BaseActivity) this.owner;
        Uri uri = (Uri) this.extra;
    // The stream is opened before the name lookup, so a provider that returns no stream fails with
    // IllegalArgumentException before any query is made.
    final InputStream inputStream = activity.getContentResolver().openInputStream(uri);
    if (inputStream == null) throw new IllegalArgumentException("No stream for " + uri);
    ContentResolver contentResolver = activity.getContentResolver();
    Cursor query = null;
    try {
        // A failing query is swallowed and leaves query null, which yields an empty file name
        // rather than failing the import.
        query = contentResolver.query(uri, null, null, null, null);
    } catch (Throwable th) {
    }
    String displayName;
    if (query != null) {
        final Cursor resource = query;
        displayName = null;
        try {
            Cursor cursor = resource;
            try {
                if (cursor.moveToFirst()) {
                    Integer columnIndex = Integer.valueOf(cursor.getColumnIndex("_display_name"));
                    // getColumnIndex returns -1 when the provider has no display-name column;
                    // mapping that to null skips the read and leaves the name null.
                    if (columnIndex.intValue() < 0) columnIndex = null;
                    if (columnIndex != null) {
                        displayName = cursor.getString(columnIndex.intValue());
                    }
                }
            } catch (Throwable th2) {
            }
        } catch (Throwable th3) {
            try {
                throw th3;
            } catch (Throwable th4) {
                // Closes the cursor, then rethrows the original error, so the cursor is released
                // on this path too.
                CloseableKt.closeFinally(resource, th3);
                throw th4;
            }
        }
        CloseableKt.closeFinally(resource, null);
    } else {
        displayName = null;
    }
    // For example, a provider with no rows or no name column ends with "" here, so the export's
    // file name is never null.
    if (displayName == null) displayName = "";
    // All five JSON parts start as "", which the blank checks after the loop treat as missing.
    RssReaderExport rssReaderExport = new RssReaderExport(displayName, "", "", "", "", "");
    try {
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            while (nextEntry != null) {
                String name = nextEntry.getName();
                if (name != null) {
                    // Names are matched whole and case-sensitively, so an entry like
                    // "backup/item.json" falls to default and is skipped; a repeated name
                    // overwrites the earlier text.
                    switch (name) {
                        case "channel.json": {
                            // readBytes stops at the end of the current entry, because
                            // ZipInputStream reports end-of-stream at each entry boundary.
                            byte[] bytes = ByteStreamsKt.readBytes(zipInputStream);
                            Charset charset = Charsets.UTF_8;
                            // Each copy replaces only the part named by the entry and keeps the
                            // others.
                            rssReaderExport = rssReaderExport.copy(rssReaderExport.getFileName(), rssReaderExport.getDirectoryJson(), rssReaderExport.getItemJson(), new String(bytes, charset), rssReaderExport.getItemDownloadJson(), rssReaderExport.getPreferencesJson());
                            break;
                        }
                        case "preferences.json": {
                            byte[] bytes2 = ByteStreamsKt.readBytes(zipInputStream);
                            Charset charset2 = Charsets.UTF_8;
                            rssReaderExport = rssReaderExport.copy(rssReaderExport.getFileName(), rssReaderExport.getDirectoryJson(), rssReaderExport.getItemJson(), rssReaderExport.getChannelJson(), rssReaderExport.getItemDownloadJson(), new String(bytes2, charset2));
                            break;
                        }
                        case "itemDownload.json": {
                            byte[] bytes3 = ByteStreamsKt.readBytes(zipInputStream);
                            Charset charset3 = Charsets.UTF_8;
                            rssReaderExport = rssReaderExport.copy(rssReaderExport.getFileName(), rssReaderExport.getDirectoryJson(), rssReaderExport.getItemJson(), rssReaderExport.getChannelJson(), new String(bytes3, charset3), rssReaderExport.getPreferencesJson());
                            break;
                        }
                        case "directory.json": {
                            byte[] bytes4 = ByteStreamsKt.readBytes(zipInputStream);
                            Charset charset4 = Charsets.UTF_8;
                            rssReaderExport = rssReaderExport.copy(rssReaderExport.getFileName(), new String(bytes4, charset4), rssReaderExport.getItemJson(), rssReaderExport.getChannelJson(), rssReaderExport.getItemDownloadJson(), rssReaderExport.getPreferencesJson());
                            break;
                        }
                        case "item.json": {
                            byte[] bytes5 = ByteStreamsKt.readBytes(zipInputStream);
                            Charset charset5 = Charsets.UTF_8;
                            rssReaderExport = rssReaderExport.copy(rssReaderExport.getFileName(), rssReaderExport.getDirectoryJson(), new String(bytes5, charset5), rssReaderExport.getChannelJson(), rssReaderExport.getItemDownloadJson(), rssReaderExport.getPreferencesJson());
                            break;
                        }
                        default:
                            break;
                    }
                }
                // closeEntry skips any unread data, such as an ignored entry's, so getNextEntry
                // starts at the next entry header.
                zipInputStream.closeEntry();
                nextEntry = zipInputStream.getNextEntry();
            }
        } catch (Throwable th5) {
            try {
                throw th5;
            } catch (Throwable th6) {
                CloseableKt.closeFinally(zipInputStream, th5);
                throw th6;
            }
        }
        CloseableKt.closeFinally(zipInputStream, null);
    } catch (Throwable th7) {
        try {
            throw th7;
        } catch (Throwable th8) {
            CloseableKt.closeFinally(inputStream, th7);
            throw th8;
        }
    }
    CloseableKt.closeFinally(inputStream, null);
    // Directory, item and channel data are required.
    if (StringsKt.isBlank(rssReaderExport.getDirectoryJson()) || StringsKt.isBlank(rssReaderExport.getItemJson()) || StringsKt.isBlank(rssReaderExport.getChannelJson()))
        throw new InvalidBackupException();
    // For example, a zip holding channel.json, item.json and directory.json but no
    // preferences.json still succeeds, with preferencesJson left as "".
    callback.onSuccess(rssReaderExport);
}

    /**
     * Logs the exception under the "Rating" tag through the activity's FeedLogger, then runs the
     * follow-up if one was given; a null extra only logs.
     */
    public final void onFailure(Exception it) {
        BaseActivity activity = (BaseActivity) this.owner;
        Function0 function0 = (Function0) this.extra;
        FeedLogger.logger(activity).error("Rating", "Failed to start", it);
        if (function0 != null) function0.invoke();
    }

}
