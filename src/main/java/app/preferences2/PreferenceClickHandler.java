/*
 * Handles preference clicks by kind. Kind 0 shares a text about the app, and any other kind opens
 * a file picker for an OPML import. Both first get the activity from the stored context.
 */
package app.preferences2;

import android.content.Context;

import androidx.preference.Preference;

import app.files.FileType;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.BaseActivity;
import app.settings.AppConfiguration;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;

import java.util.Map;

import kotlin.Pair;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
	public PreferenceClickHandler(Context context, int kind) {
		this.kind = kind;
		this.context = context;
	}

	public final int kind;
	public final Context context;

	@Override
	public final boolean onPreferenceClick(Preference it) {
		Context $context = context;
		switch (kind) {
			case 0: {
				// Both branches return true, which tells the preference framework the click was
				// handled.
				return shareApp($context);
			}
			default: {
				return importOpml($context);
			}
		}
	}

	private static boolean importOpml(Context $context) {
		BaseActivity activity = ContextUtils.getActivity($context);
		ActivityExtensionsKt.pickFile(activity, 631, FileType.ALL, activity.getString(R.string.rss_reader_opml_import));
		return true;
	}

	private static boolean shareApp(Context $context) {
		BaseActivity activity = ContextUtils.getActivity($context);
		String packageName = activity.getPackageName();
		String shareText;
		Map<String, Pair<Long, Boolean>> purchasableApps = AppConfiguration.purchasableApps;
		Long itunesId = AppConfiguration.Companion.getItunesId(packageName);
		String appName = ContextUtils.getAppName(activity);
		// A known iTunes id selects the share text variant that also carries that id; otherwise
		// the text holds only the app name and the package name.
		if (itunesId != null) {
			shareText = activity.getString(R.string.preferences_share_text_ios, appName, packageName, itunesId);
		} else {
			shareText = activity.getString(R.string.preferences_share_text, appName, packageName);
		}

		ActivityExtensionsKt.share(activity, shareText, null,
				activity.getString(R.string.preferences_about_share_app), 2);

		return true;
	}
}
