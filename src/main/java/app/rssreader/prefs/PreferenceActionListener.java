/*
 * Click handler for settings entries that picks its action from the int type fixed at
 * construction: open the privacy policy screen, open the store listing for rating, open the
 * notification schedule screen for a result, open the blocked-words screen, or launch a ZIP
 * content picker for import. Each branch resolves the hosting activity from the stored context,
 * starts the target, and returns true so the click counts as handled.
 */
package app.rssreader.prefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.vanniktech.feature.legal.privacypolicy.PrivacyPolicyActivity;
import com.vanniktech.feature.rssreader.blockedwords.RssReaderBlockedWordsActivity;
import com.vanniktech.feature.rssreader.preference.background.RssReaderNotificationCronActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;

import com.vanniktech.ui.MimeType;

import app.core.CoreApplication;

import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;

public final class PreferenceActionListener implements Preference.OnPreferenceClickListener {
    /**
     * Selects the branch in onPreferenceClick; 0, 1, 2 and 4 have their own cases, so 3 takes the
     * default branch like any other value.
     */
    public final int type;
    public final Context context;

    public PreferenceActionListener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        int i = this.type;
        Context context = this.context;
        switch (i) {
            case 0:
                BaseActivity activity = ContextUtils.getActivity(context);
                AnimationType animationType = AnimationType.NORMALLY;
                // The extra is 0 here, alongside the NORMALLY transition applied right after
                // startActivity.
                Intent privacyIntent = new Intent(activity, PrivacyPolicyActivity.class).putExtra("arg-ui-animation-type", 0);
                activity.startActivity(privacyIntent);
                ActivityExtensionsKt.overrideTransition(activity, animationType);
                return true;
            case 1:
                // Records the rate event first; the cast requires the application object to be a
                // CoreApplication, otherwise a ClassCastException is thrown before any intent
                // starts.
                Context storeContext = ContextUtils.getActivity(context);
                ((CoreApplication) storeContext.getApplicationContext()).track("rate");
                try {
                    // Tries the market: URI first; if no installed app can handle it, the catch
                    // retries with the web store URL, whose own failure is not caught. NEW_TASK is
                    // added to both intents.
                    storeContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + storeContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException unused) {
                    storeContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + storeContext.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                return true;
            case 2:
                BaseActivity cronActivity = ContextUtils.getActivity(context);
                AnimationType cronAnimation = AnimationType.MODALLY;
                // Extra 1 pairs with the MODALLY transition, and the result returns to the
                // activity under request code 1264.
                Intent cronIntent = new Intent(cronActivity, RssReaderNotificationCronActivity.class).putExtra("arg-ui-animation-type", 1);
                cronActivity.startActivityForResult(cronIntent, 1264, null);
                ActivityExtensionsKt.overrideTransition(cronActivity, cronAnimation);
                return true;
            case 4:
                BaseActivity blockedWordsActivity = ContextUtils.getActivity(context);
                Intent blockedWordsIntent = new Intent(blockedWordsActivity, RssReaderBlockedWordsActivity.class).putExtra("arg-ui-animation-type", 0);
                blockedWordsActivity.startActivity(blockedWordsIntent);
                ActivityExtensionsKt.overrideTransition(blockedWordsActivity, AnimationType.NORMALLY);
                return true;
            // Any type other than 0, 1, 2 or 4 opens a ZIP picker whose result arrives under
            // request code 632.
            default:
                BaseActivity importActivity = ContextUtils.getActivity(context);
                ActivityExtensionsKt.openContentPicker(importActivity, 632, MimeType.ZIP, importActivity.getString(R.string.rss_reader_import));
                return true;
        }
    }
}
