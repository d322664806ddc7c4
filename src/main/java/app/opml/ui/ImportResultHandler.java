/*
 * Handles the outcome of an OPML import fetch. It dismisses the loading dialog first. On success
 * it counts the channel URLs now stored that were missing from the snapshot carried in the fetch
 * parameters, and shows that count in a toast. On failure it shows the failure reasons.
 */
package app.opml.ui;

import android.app.Dialog;
import android.widget.Toast;

import app.cache.strategy.FetchParameters;
import app.extensions.FailureReasonsKt;
import app.rssreader.Failure;
import app.rssreader.RssReaderDependencies;
import app.rssreader.Success;
import app.rssreader.TypedBase;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImportResultHandler implements Function1 {
    public final LoadingDialog loadingDialog;

    public final RssReaderDependencies rssReader;

    public final BaseActivity activity;

    /**
     * Holds the channel-URL snapshot taken before the import; it may be null, but the success path
     * requires it to be non-null.
     */
    public final FetchParameters importResult;

    public ImportResultHandler(RssReaderDependencies rssReaderDependencies, FetchParameters fetchParameters, BaseActivity baseActivity, LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
        this.rssReader = rssReaderDependencies;
        this.importResult = fetchParameters;
        this.activity = baseActivity;
    }

    @Override
    public Object invoke(Object obj) {
        TypedBase result = (TypedBase) obj;
        LoadingDialog dialog = this.loadingDialog;
        RssReaderDependencies dependencies = this.rssReader;
        FetchParameters fetchParameters = this.importResult;
        BaseActivity currentActivity = this.activity;
        // The dialog is closed before the branch, so it also goes away when an unexpected result
        // type makes the method throw.
        dialog.dismiss();
        if (result instanceof Success) {
            // Throws if no fetch parameters were given, because the count below cannot be computed
            // without the earlier snapshot.
            Intrinsics.checkNotNull(fetchParameters);
            // Feeds present now that were not subscribed before the import.
            Iterable feedUrls = (Iterable) CollectionsKt.toSet((Iterable) dependencies.getRssDatabase().channelUrls());
            List<String> importedUrls = new ArrayList<>();
            for (Object url : feedUrls) {
                // A URL counts as imported only if it is absent from the snapshot; for example,
                // before {a, b} and now {a, b, c} gives a count of 1.
                if (!RssReaderDependencies.Companion.containsImpl((String) url, fetchParameters.channelUrlsBefore)) {
                    importedUrls.add((String) url);
                }
            }
            int count = importedUrls.size();
            // The count both picks the plural form and fills the number into the string.
            String successfullyImported = currentActivity.getResources().getQuantityString(com.vanniktech.rssreader.R.plurals.rss_reader_successfully_imported, count, Integer.valueOf(count));
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(currentActivity, successfullyImported, 1).show();
        } else if (result instanceof Failure) {
            FailureReasonsKt.showFailureReasons(currentActivity, ((Failure) result).getReasons());
        } else {
            // Reached only for a result that is neither Success nor Failure.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
