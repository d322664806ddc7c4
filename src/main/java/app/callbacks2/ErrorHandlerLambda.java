package app.callbacks2;

import app.settings.FeedLogger;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import app.export.OpmlParseException;
import functions.Function1;
import lang.Unit;
import app.startup.StartupException;
import support.Intrinsics;
import app.rssreader.ui.BaseActivity;
import util.Logger;

import java.io.FileNotFoundException;

/**
 * Adapts a Throwable callback to Function1. id 0 handles a failed remove-ads purchase; every other
 * id handles an OPML import failure.
 */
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
				ContextUtils.showToast(R.string.error_retry, activity);
				// The toast is shown before logging, so a logging failure cannot suppress it.
				Logger logger = FeedLogger.get(activity).logScope();
				Intrinsics.checkNotNull(it);
				logger.error("InAppPurchase", "Failed to buy remove ads", it);
				yield Unit.INSTANCE;
			}
			default -> {
				Throwable it2 = (Throwable) p0;
				Intrinsics.checkNotNullParameter(activity, "$activity");
				// Known failures only get a toast. Only unrecognised errors are logged.
				if (it2 instanceof FileNotFoundException) {
					ContextUtils.showToast(R.string.error_http_status_code_404, activity);
				} else if (it2 instanceof SecurityException) {
					ContextUtils.showToast(R.string.error_http_status_code_401, activity);
				} else if (it2 instanceof OpmlParseException) {
					ContextUtils.showToast(R.string.rss_reader_refresh_parsing_error, activity);
				} else {
					// A null error is rejected here, before it reaches the logger.
					if (it2 == null) {
						throw new StartupException();
					}
					FeedLogger.get(activity).logScope().error("RssReaderOpmlImporter", "Failed to import OPML", it2);
					ContextUtils.showToast(R.string.error_retry, activity);
				}
				yield Unit.INSTANCE;
			}
		};
		return objInvoke;
	}
}
