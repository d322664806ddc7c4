/*
 * Menu item listener that opens the URL given at construction from the given web activity and
 * reports the click as handled.
 */
package app.webview;

import android.view.MenuItem;

import app.rssreader.ui.ActivityExtensionsKt;

import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity;

import java.util.Set;

import support.Intrinsics;

public final class WebMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final RssReaderWebActivity $activity;
    public final String $url;

    public WebMenuClickListener(RssReaderWebActivity rssReaderWebActivity, String url) {
        this.$activity = rssReaderWebActivity;
        this.$url = url;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Set<Integer> errorCodes = RssReaderWebActivity.errorCodes;
        RssReaderWebActivity activity = this.$activity;
        // Both checks throw if the activity or the clicked item is null, before any URL is opened.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        ActivityExtensionsKt.openUrl(activity, this.$url, null, null, 6);
        // Returning true tells Android the click is consumed, so it is not handled any further.
        return true;
    }
}
