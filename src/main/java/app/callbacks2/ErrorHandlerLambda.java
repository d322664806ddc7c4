/*
 * Turns a failure passed to a Kotlin one-argument callback into user feedback on the given
 * activity, always returning Unit. The constructor's id picks the branch: 0 handles a failed
 * remove-ads purchase with a retry toast and an error log, while any other id handles an OPML
 * import failure by mapping three known exception types to specific toasts and logging everything
 * else.
 */
package app.callbacks2;

import app.settings.FeedLogger;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import app.export.OpmlParseException;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.startup.StartupException;
import kotlin.jvm.internal.Intrinsics;
import app.rssreader.ui.BaseActivity;
import app.core.LogScope;

import java.io.FileNotFoundException;

public final class ErrorHandlerLambda implements Function1 {
	public final int id;
	public final BaseActivity activity;

	public ErrorHandlerLambda(BaseActivity baseActivity, int i) {
		this.id = i;
		this.activity = baseActivity;
	}

	@Override
	public final Object invoke(Object p0) {
		Object objInvoke;
		BaseActivity activity = this.activity;
		objInvoke = switch (this.id) {
			case 0 -> {
				Throwable it = (Throwable) p0;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				ContextUtils.showToast(activity, R.string.error_retry);
				LogScope logger = FeedLogger.logger(activity);
				// The toast is already shown before this check, so a null throwable still produces
				// the retry message before the call fails.
				Intrinsics.checkNotNull(it);
				logger.error("InAppPurchase", "Failed to buy remove ads", it);
				yield Unit.INSTANCE;
			}
			default -> {
				Throwable it2 = (Throwable) p0;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				if (it2 instanceof FileNotFoundException) {
					ContextUtils.showToast(activity, R.string.error_http_status_code_404);
				} else if (it2 instanceof SecurityException) {
					ContextUtils.showToast(activity, R.string.error_http_status_code_401);
				} else if (it2 instanceof OpmlParseException) {
					ContextUtils.showToast(activity, R.string.rss_reader_refresh_parsing_error);
				} else {
					// Reached for null too, since each instanceof test above is false for null;
					// for example a null throwable skips all three specific toasts and throws
					// StartupException.
					if (it2 == null) {
						throw new StartupException();
					}
					FeedLogger.logger(activity).error("RssReaderOpmlImporter", "Failed to import OPML", it2);
					ContextUtils.showToast(activity, R.string.error_retry);
				}
				yield Unit.INSTANCE;
			}
		};
		return objInvoke;
	}
}
