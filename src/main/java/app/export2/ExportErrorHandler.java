/*
 * Reacts to a failed export or import that a caller reports as a Throwable. Both branches dismiss
 * the loading dialog first and then show a toast, and the int given at construction picks the
 * branch. An export failure is always logged and shown with the generic retry message. An import
 * failure is matched by exception type to its own message, and only a failure that matches none of
 * the listed types is logged.
 */
package app.export2;

import android.content.Context;
import android.widget.Toast;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;

import java.io.FileNotFoundException;
import java.util.zip.ZipException;

import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.LoadingDialog;

import com.vanniktech.ui.ContextUtils;

import importerror.InvalidBackupException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExportErrorHandler implements Function1 {
    public final int $r8$classId;
    public final LoadingDialog $loadingDialog;
    public final BaseActivity $activity;

    /**
     * classId only selects the branch inside invoke, while the dialog and the activity are used by
     * both branches.
     */
    public ExportErrorHandler(LoadingDialog loadingDialog, BaseActivity baseActivity, int classId) {
        this.$r8$classId = classId;
        this.$loadingDialog = loadingDialog;
        $activity = baseActivity;
    }

    // $r8$classId 0 handles a failed export, any other value a failed import.
    @Override
    public final Object invoke(Object targetObject) {
        int classId = this.$r8$classId;
        Context context = $activity;
        LoadingDialog dialog = this.$loadingDialog;
        switch (classId) {
            case 0:
                {
                    // Dismissing first means the loading dialog closes whatever happens
                    // afterwards, and only then is the failure logged and reported.
                    Throwable e = (Throwable) targetObject;
                    dialog.dismiss();
                    // getDatabase returns the dependencies holder, and its log scope records the
                    // failure under the RssReaderExporter tag with the Throwable attached as the
                    // cause.
                    RssReaderDependencies dependencies = RssReaderUtils.getDatabase(context);
                    dependencies.getLogScope().error("RssReaderExporter", "Failed to export", e);
                    ContextUtils.showToast(context, com.vanniktech.rssreader.R.string.error_retry);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Throwable boxException = (Throwable) targetObject;
                    dialog.dismiss();
                    // The checks run in order and the first matching type wins, so a subclass of
                    // any listed type gets that type's message.
                    if (boxException instanceof FileNotFoundException) {
                        ContextUtils.showToast(context, com.vanniktech.rssreader.R.string.error_http_status_code_404);
                    } else if (boxException instanceof InvalidBackupException) {
                        ContextUtils.showToast(context, com.vanniktech.rssreader.R.string.error_http_status_code_406);
                    } else if (boxException instanceof SecurityException) {
                        ContextUtils.showToast(context, com.vanniktech.rssreader.R.string.error_http_status_code_401);
                    } else if (boxException instanceof ZipException) {
                        // The message falls back from the localized message to the plain message
                        // to the error_failure string, so the toast never receives null text.
                        Throwable zipException = (ZipException) boxException;
                        String localizedMessage = zipException.getLocalizedMessage();
                        if (localizedMessage == null) {
                            localizedMessage = zipException.getMessage();
                            if (localizedMessage == null) {
                                localizedMessage = context.getString(com.vanniktech.rssreader.R.string.error_failure);
                            }
                        }
                        // The literal 1 is Toast.LENGTH_LONG.
                        Toast.makeText(context, localizedMessage, 1).show();
                    } else {
                        // Only failures that match none of the four types are logged; the known
                        // ones reach the user as a toast without a log entry.
                        RssReaderDependencies dependencies = RssReaderUtils.getDatabase(context);
                        dependencies.getLogScope().error("RssReaderImporter", "Importing failed", boxException);
                        ContextUtils.showToast(context, com.vanniktech.rssreader.R.string.error_retry);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
