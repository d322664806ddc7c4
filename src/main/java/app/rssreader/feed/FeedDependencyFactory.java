/*
 * Builds one of several objects on demand as a no-argument callback. kind picks the object, and
 * target is cast to the type that case expects. The results are a feed item adapter for a feed
 * view, ads delegates for four screens, a browsable media item for the download service, a
 * PURCHASED state after running a callback, or the app's full dependency set. That last case opens
 * the SQLite database through the SQLDelight Android driver and builds settings, an OkHttp-backed
 * HTTP engine, file systems rooted at the cache and files directories, and a notification manager.
 * It passes all of these into RssReaderDependencies.
 */
package app.rssreader.feed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.actions.AdsKt;
import app.cash.sqldelight.async.coroutines.SynchronousKt;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.db.SqlSchema;
import app.cash.sqldelight.driver.android.AndroidSqliteDriver;
import rssreader.schema.RssReaderQueryWrapper;
import okio.FileSystem;
import app.core.LogScope;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.notificationmanager.RssReaderAppNotificationManager;
import network.ClientConfiguration;
import app.preferences.SharedPreferencesSettings;
import com.vanniktech.feature.billing.Billing.PurchaseState;
import io.reactivex.rxjava3.core.Single;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderQueries;
import app.settings.AppConfiguration;
import app.storage.fs.RootedFileSystem;

import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.feature.rssreader.readingmode.RssReaderReadingModeActivity;
import com.vanniktech.rssreader.RssReaderApplication;
import com.vanniktech.rssreader.RssReaderSettingsActivity;

import java.util.Collections;

/**
 * Builds one of several objects, chosen by kind. The target must have the type that the chosen case
 * casts it to, or invoke fails with a ClassCastException. Every kind above 7 falls to the settings
 * screen's ads delegate.
 */
public final class FeedDependencyFactory implements Function0 {
    /**
     * Selects the case in invoke; 0 and 2 through 7 are matched, and 1 or any other value reaches
     * the default branch.
     */
    public final int kind;
    /**
     * Cast again on every invoke, so one instance only ever works for the kind whose type the
     * target matches.
     */
    public final Object target;

    public FeedDependencyFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RssReaderFeedView this$0 = (RssReaderFeedView) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A new adapter is built on each invoke; nothing is cached in this class.
                return new FeedItemAdapter(this$0);
            case 2:
                RssReaderItemDownloadActivity this$03 = (RssReaderItemDownloadActivity) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Each call asks the activity's ads delegate factory for a freshly created
                // delegate.
                return AdsKt.getAdsDelegateFactory(this$03).create();
            case 3:
                RssReaderItemDownloadBackgroundService this$04 = (RssReaderItemDownloadBackgroundService) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");

                // Media item with id "all" that uses the notification icon as artwork.
                final Context context = this$04;
                // Built with no settings, so the item carries default clipping and live
                // configurations.
                MediaItem.ClippingConfiguration.Builder itemBuilder = new MediaItem.ClippingConfiguration.Builder();
                Collections.emptyList();
                MediaItem.LiveConfiguration.Builder contentBuilder = new MediaItem.LiveConfiguration.Builder();
                // EMPTY request metadata means the item has no request URI or extras attached.
                MediaItem.RequestMetadata initialValue = MediaItem.RequestMetadata.EMPTY;
                MediaMetadata.Builder mediaBuilder = new MediaMetadata.Builder();

                // Marks the item as a browsable podcast folder that cannot itself be played.
                mediaBuilder.setIsBrowsable(Boolean.TRUE);
                mediaBuilder.setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_PODCASTS);
                mediaBuilder.setIsPlayable(Boolean.FALSE);

                Uri resourceUri = new Uri.Builder().scheme("android.resource")
                        .authority(context.getResources().getResourcePackageName(com.vanniktech.rssreader.R.drawable.rss_reader_ic_notification))
                        .appendPath(context.getResources().getResourceTypeName(com.vanniktech.rssreader.R.drawable.rss_reader_ic_notification))
                        .appendPath(context.getResources().getResourceEntryName(com.vanniktech.rssreader.R.drawable.rss_reader_ic_notification))
                        .build();
                Intrinsics.checkNotNullExpressionValue(resourceUri, "build(...)");
                mediaBuilder.setArtworkUri(resourceUri);
                // The title comes from a string resource, so it follows the device locale at build
                // time.
                mediaBuilder.setTitle(context.getString(com.vanniktech.rssreader.R.string.rss_reader_filter_of_type_all));

                MediaMetadata build = mediaBuilder.build();
                MediaItem.ClippingConfiguration itemHolder = itemBuilder.build();
                MediaItem.LiveConfiguration contentHolder = contentBuilder.build();
                return new MediaItem.Builder().setMediaId("all").setClippingConfiguration(itemHolder).setLiveConfiguration(contentHolder).setMediaMetadata(build).setRequestMetadata(initialValue).build();
            case 4:
                RssReaderPreferenceActivity this$05 = (RssReaderPreferenceActivity) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                return AdsKt.getAdsDelegateFactory(this$05).create();
            case 5:
                // Here target is the callback itself, not a screen; it runs before the Single is
                // created, so an exception from it leaves invoke with no Single returned.
                Function0 onPurchased = (Function0) target;
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                onPurchased.invoke();
                PurchaseState purchased = PurchaseState.PURCHASED;
                // Single.just emits the already known state to each subscriber at once.
                return Single.just(purchased);
            case 6:
                RssReaderReadingModeActivity this$06 = (RssReaderReadingModeActivity) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                return AdsKt.getAdsDelegateFactory(this$06).create();
            case 7:
                RssReaderApplication this$07 = (RssReaderApplication) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Reflection.getOrCreateKotlinClass(RssReaderQueries.class);
                // RssReaderQueries::class.schema. Typed as SqlSchema: javac cannot read the class file of the
                // schema object itself (Kotlin writes an unresolved type variable into its generic signatures).
                SqlSchema schema = RssReaderQueries.Companion.getSchema();
                // With no after-version callbacks, upgrades rely only on what RssReaderSchema
                // itself migrates. The schema is asynchronous; the Android driver runs it synchronously.
                AfterVersion[] afterVersions = new AfterVersion[0];
                AndroidSqliteDriver.Callback databaseConfig = new AndroidSqliteDriver.Callback(SynchronousKt.synchronous(schema), afterVersions);
                // The file is not opened here; the helper opens or creates RssReader.db on first
                // use. The two false flags keep the file out of the no-backup directory and
                // disallow deleting the database to recover from errors.
                FrameworkSQLiteOpenHelper openHelper = new FrameworkSQLiteOpenHelper(this$07, "RssReader.db", databaseConfig, false, false);
                // The public constructor keeps the default statement cache of 20.
                AndroidSqliteDriver database = new AndroidSqliteDriver(openHelper);

                // The settings factory is bound to the application context.
                SharedPreferencesSettings.SharedPreferencesSettingsFactory settings = new SharedPreferencesSettings.SharedPreferencesSettingsFactory(this$07);
                AppConfiguration appConfiguration = new AppConfiguration();
                LogScope functions = LogScope.Default;

                ClientConfiguration clientConfiguration = new ClientConfiguration(this$07);
                OkHttpConfig clientBuilder = new OkHttpConfig();
                // The app's client settings are applied to clientBuilder before it is handed to
                // the engine, so the engine is built from the configured values.
                clientConfiguration.invoke(clientBuilder);
                OkHttpEngine client = new OkHttpEngine(clientBuilder);

                // Two file systems share the system file system but have separate root paths: the
                // cache directory and the files directory.
                String cachePath = this$07.getCacheDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(cachePath, "getAbsolutePath(...)");
                FileSystem systemFileSystem = FileSystem.SYSTEM;
                RootedFileSystem cacheFiles = new RootedFileSystem(cachePath, systemFileSystem);
                String filesPath = this$07.getFilesDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(filesPath, "getAbsolutePath(...)");
                RootedFileSystem filesRoot = new RootedFileSystem(filesPath, systemFileSystem);

                RssReaderAppNotificationManager listenerHolder = new RssReaderAppNotificationManager(this$07);

                // Arguments follow the constructor's order: driver, settings factory,
                // configuration, log scope, application, engine, cache root, files root and
                // notification manager.
                return new RssReaderDependencies(
                        database,
                        settings,
                        appConfiguration,
                        functions,
                        this$07,
                        client,
                        cacheFiles,
                        filesRoot,
                        listenerHolder
                );
            default:
                // Any kind not matched above, including 1 and negative values, lands here, so
                // target must then be the settings screen.
                RssReaderSettingsActivity this$08 = (RssReaderSettingsActivity) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                return AdsKt.getAdsDelegateFactory(this$08).create();
        }
    }
}
