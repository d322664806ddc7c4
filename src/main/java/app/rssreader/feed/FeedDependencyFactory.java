package app.rssreader.feed;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import app.actions.AdsKt;
import app.cash.sqldelight.db.AfterVersion;
import app.cash.sqldelight.driver.android.AndroidSqliteDriver;
import database.RssReaderSchema;
import adapter.delegates.DelegationAdapter;
import delegates.ViewTypeDelegate;
import app.dialogs.SelectionDialogFragment;
import files.FileSystems;
import files.SystemFileSystem;
import functions.AppFunctions;
import http.ApiClient;
import http.ApiClientConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import listeners.AppListeners;
import network.ClientConfiguration;
import preferences.SettingsStore;
import purchase.PurchaseState;
import reactive.ValueSingle;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderQueries;
import app.settings.AppConfiguration;
import app.settings.FunctionDispatcher;
import app.storage.fs.RootedFileSystem;
import ui.ActivityComponent;
import app.rssreader.ui.ItemDiffCallback;

import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.feature.rssreader.readingmode.RssReaderReadingModeActivity;
import com.vanniktech.rssreader.RssReaderApplication;
import com.vanniktech.rssreader.RssReaderSettingsActivity;

import java.util.Collections;

/**
 * Builds one of nine objects, chosen by kind. The target must have the type that the chosen case
 * casts it to, or invoke fails with a ClassCastException. Every kind above 8 falls to the
 * selection dialog case.
 */
public final class FeedDependencyFactory implements Function0 {
    public final int kind;
    public final Object target;

    public FeedDependencyFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each call builds a new object and nothing is cached, so repeated calls give separate
     * instances.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RssReaderFeedView this$0 = (RssReaderFeedView) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                return new FeedItemAdapter(this$0);
            case 1:
                RssReaderFilterActivity this$02 = (RssReaderFilterActivity) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                return new ActivityComponent<>(this$02, this$02);
            case 2:
                RssReaderItemDownloadActivity this$03 = (RssReaderItemDownloadActivity) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Kinds 2, 4, 6 and 8 build an ads delegate the same way and differ only in the
                // activity passed.
                return AdsKt.getAdsDelegateFactory(this$03).create();
            case 3:
                RssReaderItemDownloadBackgroundService this$04 = (RssReaderItemDownloadBackgroundService) target;
                Intrinsics.checkNotNullParameter(this$04, "this$0");

                // Media item with id "all" that uses the notification icon as artwork.
                final Context context = this$04;
                MediaItem.ClippingConfiguration.Builder itemBuilder = new MediaItem.ClippingConfiguration.Builder();
                Collections.emptyList();
                MediaItem.LiveConfiguration.Builder contentBuilder = new MediaItem.LiveConfiguration.Builder();
                MediaItem.RequestMetadata initialValue = MediaItem.RequestMetadata.EMPTY;
                androidx.media3.common.b_2.a_2 mediaBuilder = new androidx.media3.common.b_2.a_2();

                mediaBuilder.q = Boolean.TRUE;
                mediaBuilder.G = 27;
                mediaBuilder.r = Boolean.FALSE;

                Uri resourceUri = new Uri.Builder().scheme("android.resource")
                        .authority(context.getResources().getResourcePackageName(com.vanniktech.rssreader.R.drawable.rss_reader_ic_notification))
                        .appendPath(context.getResources().getResourceTypeName(com.vanniktech.rssreader.R.drawable.rss_reader_ic_notification))
                        .appendPath(context.getResources().getResourceEntryName(com.vanniktech.rssreader.R.drawable.rss_reader_ic_notification))
                        .build();
                Intrinsics.checkNotNullExpressionValue(resourceUri, "build(...)");
                mediaBuilder.m = resourceUri;
                mediaBuilder.a = context.getString(com.vanniktech.rssreader.R.string.rss_reader_filter_of_type_all);

                androidx.media3.common.b_2 build = new androidx.media3.common.b_2(mediaBuilder);
                MediaItem.ClippingProperties itemHolder = new MediaItem.ClippingProperties(itemBuilder);
                MediaItem.LiveConfiguration contentHolder = new MediaItem.LiveConfiguration(contentBuilder);
                // The id "all" goes with the title taken from rss_reader_filter_of_type_all.
                return new MediaItem("all", itemHolder, null, contentHolder, build, initialValue);
            case 4:
                RssReaderPreferenceActivity this$05 = (RssReaderPreferenceActivity) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                return AdsKt.getAdsDelegateFactory(this$05).create();
            case 5:
                Function0 onPurchased = (Function0) target;
                Intrinsics.checkNotNullParameter(onPurchased, "$onPurchased");
                // onPurchased runs at once during invoke, before anyone subscribes to the returned
                // single. That single always carries PURCHASED.
                onPurchased.invoke();
                PurchaseState.Purchased purchased = PurchaseState.PURCHASED;
                return new ValueSingle(purchased);
            case 6:
                RssReaderReadingModeActivity this$06 = (RssReaderReadingModeActivity) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                return AdsKt.getAdsDelegateFactory(this$06).create();
            case 7:
                RssReaderApplication this$07 = (RssReaderApplication) target;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Reflection.getOrCreateKotlinClass(RssReaderQueries.class);
                RssReaderSchema schema = new RssReaderSchema();
                // With no after-version callbacks, upgrades rely only on what RssReaderSchema
                // itself migrates.
                AfterVersion[] afterVersions = new AfterVersion[0];
                AndroidSqliteDriver.Callback databaseConfig = new AndroidSqliteDriver.Callback(schema, afterVersions);
                // The data lives in "RssReader.db". Changing this name opens a different, empty
                // database instead of the existing one.
                FrameworkSQLiteOpenHelper openHelper = new FrameworkSQLiteOpenHelper(this$07, "RssReader.db", databaseConfig, false, false);
                AndroidSqliteDriver database = new AndroidSqliteDriver(openHelper, null, 20, null);

                SettingsStore.Factory settings = new SettingsStore.Factory(this$07);
                AppConfiguration appConfiguration = new AppConfiguration();
                AppFunctions functions = new AppFunctions(this$07);

                ClientConfiguration clientConfiguration = new ClientConfiguration(this$07);
                ApiClientConfig clientBuilder = new ApiClientConfig();
                // The configuration must be applied before ApiClient is built from this builder.
                clientConfiguration.invoke(clientBuilder);
                ApiClient client = new ApiClient(clientBuilder);

                String cachePath = this$07.getCacheDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(cachePath, "getAbsolutePath(...)");
                SystemFileSystem systemFileSystem = FileSystems.SYSTEM;
                // Two roots share the same system file system. Cache files go under getCacheDir,
                // which Android may clear, and lasting files go under getFilesDir.
                RootedFileSystem cacheFiles = new RootedFileSystem(cachePath, systemFileSystem);
                String filesPath = this$07.getFilesDir().getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(filesPath, "getAbsolutePath(...)");
                RootedFileSystem filesRoot = new RootedFileSystem(filesPath, systemFileSystem);

                AppListeners listenerHolder = new AppListeners(this$07);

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
            case 8:
                RssReaderSettingsActivity this$08 = (RssReaderSettingsActivity) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                return AdsKt.getAdsDelegateFactory(this$08).create();
            default:
                SelectionDialogFragment this$09 = (SelectionDialogFragment) target;
                Intrinsics.checkNotNullParameter(this$09, "this$0");

                // The adapter holds only the fragment's itemAdapter delegate, and diffing goes
                // through ItemDiffCallback.
                FunctionDispatcher selectionFunction = new FunctionDispatcher(26);
                ItemDiffCallback diffCallback = new ItemDiffCallback(selectionFunction);
                ViewTypeDelegate[] itemDelegates = {this$09.itemAdapter};
                return new DelegationAdapter<>(diffCallback, itemDelegates);
        }
    }
}
