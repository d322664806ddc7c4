package app.export2;

import app.settings.AppConfiguration;
import app.settings.PurchasableIds;

import el.w_2;

import java.io.File;
import java.util.Map;

import jk.j_2;

import kk.m_2;
import kk.u_2;

import transfer.ImportSource;

import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import vk.l_2;

public final class ExportResultHandler implements l_2 {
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
                    PurchasableIds purchasableIds = AppConfiguration.get(activity).purchasableIds();
                    String appName = activity.getString(com.vanniktech.rssreader.R.string.rss_reader_app_name);
                    String importLabel = activity.getString(com.vanniktech.rssreader.R.string.rss_reader_import);
                    String[] lines = new String[4];
                    lines[0] = appName;
                    lines[1] = importLabel;
                    String appId = purchasableIds.appId;
                    // The store link and the lookup below both use appId passed through w_2.M0
                    // with ".ios".
                    lines[2] = "https://play.google.com/store/apps/details?id=".concat(w_2.M0(appId, ".ios"));
                    Map<String, j_2<Long, Boolean>> apps = PurchasableIds.APPS;
                    Number appleId = PurchasableIds.Companion.findPurchasableId(w_2.M0(appId, ".ios"));
                    // The second store link is added only when a purchasable id is found.
                    // Otherwise that slot holds null.
                    lines[3] = appleId != null
                            ? androidx.activity.k_2.b("https://apps.apple.com/app/sample-app/id", appleId.longValue())
                            : noLink;
                    // The text is the collected lines joined by newlines. It is shared together
                    // with the export file.
                    ActivityExtensionsKt.shareTextAndFile(activity, u_2.f1(m_2.b0(lines), "\n", null, null, null, 62), file, subject);
                    return jk.z_2.a;
                }
            default:
                {
                    ImportSource source = (ImportSource) targetObject;
                    // The dialog is handed to ImportCoroutine and is not dismissed here.
                    gl.f_2.d(aj.c_2.K(activity), null, null, new ImportCoroutine(activity, source, dialog, null), 3);
                    return jk.z_2.a;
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
