package app.export2;

import androidx.lifecycle.LifecycleOwnerKt;

import app.rssreader.RssReaderUtils;
import app.settings.AppConfiguration;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import rssreader.importexport.RssReaderExport;

import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

public final class ExportResultHandler implements Function1 {
    public final int $r8$classId;
    public final BaseActivity $activity;
    public final LoadingDialog $loadingDialog;

    /**
     * This constructor takes the activity first and sets $r8$classId to 1, the import branch. The
     * other constructor swaps the parameter order and selects sharing.
     */
    public ExportResultHandler(BaseActivity activity, LoadingDialog loadingDialog) {
        $r8$classId = 1;
        $activity = activity;
        this.$loadingDialog = loadingDialog;
    }

    // $r8$classId 0 shares the exported file, any other value starts an import from the picked source.
    @Override
    public final Object invoke(Object targetObject) {
        int classId = this.$r8$classId;
        String noLink = null;
        LoadingDialog dialog = this.$loadingDialog;
        BaseActivity activity = $activity;
        switch (classId) {
            case 0:
                {
                    File file = (File) targetObject;
                    // The loading dialog is dismissed before the share step starts.
                    dialog.dismiss();
                    String subject = activity.getString(com.vanniktech.rssreader.R.string.rss_reader_export);
                    AppConfiguration appConfiguration = RssReaderUtils.getDatabase(activity).getConfiguration();
                    String appName = activity.getString(com.vanniktech.rssreader.R.string.rss_reader_app_name);
                    String importLabel = activity.getString(com.vanniktech.rssreader.R.string.rss_reader_import);
                    String[] lines = new String[4];
                    lines[0] = appName;
                    lines[1] = importLabel;
                    String appId = appConfiguration.getAppId();
                    // The store link uses appId without an ".ios" suffix.
                    lines[2] = "https://play.google.com/store/apps/details?id=".concat(StringsKt.removeSuffix(appId, ".ios"));
                    // The second store link needs the app's App Store id, which no table of this
                    // app holds, so that slot stays null and is left out below.
                    lines[3] = noLink;
                    // The text is the collected non-null lines joined by newlines. It is shared
                    // together with the export file.
                    ActivityExtensionsKt.shareTextAndFile(activity, String.join("\n", ArraysKt.filterNotNull(lines)), file, subject);
                    return Unit.INSTANCE;
                }
            default:
                {
                    RssReaderExport source = (RssReaderExport) targetObject;
                    // The dialog is handed to ImportCoroutine and is not dismissed here.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportCoroutine(activity, source, dialog));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Selects the share branch ($r8$classId 0) through the reversed parameter order.
     */
    public ExportResultHandler(LoadingDialog loadingDialog, BaseActivity baseActivity) {
        $r8$classId = 0;
        this.$loadingDialog = loadingDialog;
        this.$activity = baseActivity;
    }
}
