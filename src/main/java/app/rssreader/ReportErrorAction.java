package app.rssreader;

import android.content.Context;

import com.vanniktech.rssreader.R;

import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
        wk.k_2.e(activity, "$activity");
        Context showErrorContext = this.$this_showError;
        wk.k_2.e(showErrorContext, "$this_showError");
        RssReaderDependencies rssReaderDependencies = this.$rssReader;
        wk.k_2.e(rssReaderDependencies, "$rssReader");
        DisplayReason displayReason = this.$displayReason;
        wk.k_2.e(displayReason, "$displayReason");
        // Throws ClassCastException unless $activity is a BaseActivity, the type showConfirmDialog
        // takes.
        BaseActivity baseActivity = (BaseActivity) activity;
        // Only the title is read from $this_showError; the message and button labels come from
        // $activity.
        String title = showErrorContext.getString(R.string.report);
        wk.k_2.d(title, "getString(...)");
        String message = activity.getString(R.string.want_to_report_via_email);
        wk.k_2.d(message, "getString(...)");
        String positive = activity.getString(R.string.yes);
        wk.k_2.d(positive, "getString(...)");
        String negative = activity.getString(R.string.no);
        wk.k_2.d(negative, "getString(...)");
        // Yes runs RssReaderDownloadAction in variant 1 with the same dependencies and reason; No
        // runs NoOpAction(0), which does nothing.
        ActivityExtensionsKt.showConfirmDialog(baseActivity, title, message, positive, negative, new RssReaderDownloadAction(activity, rssReaderDependencies, displayReason, 1), new NoOpAction(0));
        return Unit.INSTANCE;
    }
}
