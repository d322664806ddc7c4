/*
 * When invoked, shows a confirm dialog built from string resources. It captures two contexts, the
 * dependencies object and a DisplayReason. The positive choice runs a RssReaderDownloadAction
 * built from these with variant 1, and the other choice runs a NoOpAction.
 */
package app.rssreader;

import android.content.Context;

import com.vanniktech.rssreader.R;

import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReportErrorAction implements Function0 {
    public final Context $activity;
    public final Context $this_showError;
    public final DisplayReason $displayReason;
    public final RssReaderDependencies $rssReader;

    public ReportErrorAction(Context activity, Context showErrorContext, RssReaderDependencies rssReaderDependencies, DisplayReason displayReason) {
        this.$activity = activity;
        this.$this_showError = showErrorContext;
        this.$rssReader = rssReaderDependencies;
        this.$displayReason = displayReason;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context activity = this.$activity;
        // All four captured values must be non-null, and each check throws before any string is
        // loaded.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Context showErrorContext = this.$this_showError;
        Intrinsics.checkNotNullParameter(showErrorContext, "$this_showError");
        RssReaderDependencies rssReaderDependencies = this.$rssReader;
        Intrinsics.checkNotNullParameter(rssReaderDependencies, "$rssReader");
        DisplayReason displayReason = this.$displayReason;
        Intrinsics.checkNotNullParameter(displayReason, "$displayReason");
        // The cast throws ClassCastException unless the activity context is a BaseActivity.
        BaseActivity baseActivity = (BaseActivity) activity;
        // The title is read from showErrorContext, while the message and both button labels are
        // read from activity.
        String title = showErrorContext.getString(R.string.report);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = activity.getString(R.string.want_to_report_via_email);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String positive = activity.getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(positive, "getString(...)");
        String negative = activity.getString(R.string.no);
        Intrinsics.checkNotNullExpressionValue(negative, "getString(...)");
        // The positive action receives activity, the dependencies and displayReason with variant
        // 1, and the other action does nothing.
        ActivityExtensionsKt.showConfirmDialog(baseActivity, title, message, positive, negative, new RssReaderDownloadAction(activity, rssReaderDependencies, displayReason, 1), new NoOpAction(0));
        return Unit.INSTANCE;
    }
}
