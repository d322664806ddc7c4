/*
 * Bundles four unrelated callbacks behind one Function1: an interstitial-ad reload, two
 * purchase-failure handlers that show a retry toast and log the error, and a swipe-to-refresh
 * handler that starts a channel download. A constructor stores a case number and two captured
 * objects. Later, invoke picks the body by that number and casts the captures and its argument to
 * that body's types.
 */
package app.actions;

import android.content.Context;

import app.cache.strategy.FetchReason;
import app.core.LogScope;
import app.filter.RssReaderFilter;
import app.rssreader.RssReaderDependencies;
import app.rssreader.ui.BaseActivity;
import app.settings.FeedLogger;
import com.vanniktech.feature.billing.SupportMePreference;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.ContextUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Runs one of several lambda bodies, selected by {@link #caseIndex}, with up to two captured values. */
public final class MultiLambda implements Function1 {
    /**
     * Only 0, 1 and 4 have their own bodies in invoke, and any other value runs the refresh body.
     */
    public final int caseIndex;
    public final Object capture1;
    public final Object capture2;

    /**
     * Nothing is checked here, so callers must pass the captures in the order the chosen case
     * casts them.
     */
    public MultiLambda(int caseIndex, Object capture1, Object capture2) {
        this.caseIndex = caseIndex;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }

    /**
     * Dispatches on caseIndex: 0, 1 and 4 pick a specific body, and any other value falls through
     * to the swipe-to-refresh body (13). Each case casts capture1, capture2 and obj to its own
     * types, so a mismatched constructor call fails with ClassCastException only when invoked.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                PlaywireAds ads = (PlaywireAds) this.capture1;
                BaseActivity activity = (BaseActivity) this.capture2;
                Long it = (Long) obj;
                Intrinsics.checkNotNullParameter(ads, "this$0");
                // Drops the current interstitial before requesting a new one, and the Long
                // argument goes unused. If getAdKey returns null, no reload starts and the
                // interstitial stays null.
                ads.setInterstitial(null);
                String str = ads.getAdKey();
                if (str != null) {
                    ads.loadInterstitial(activity, str);
                }
                return Unit.INSTANCE;
            case 1:
                BaseActivity activity2 = (BaseActivity) this.capture2;
                Function0 onNotPurchased = (Function0) this.capture1;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(activity2, "$activity");
                Intrinsics.checkNotNullParameter(onNotPurchased, "$onNotPurchased");
                // The toast comes first, then the error is logged under "InAppPurchase", then
                // onNotPurchased lets the caller react to the failed purchase.
                ContextUtils.showToast(activity2, R.string.error_retry);
                LogScope logScope = FeedLogger.logger(activity2);
                // A null error throws here, before logging, so onNotPurchased is then never run.
                Intrinsics.checkNotNull(error);
                logScope.log("InAppPurchase", "Failed to buy premium", error);
                onNotPurchased.invoke();
                return Unit.INSTANCE;
            case 4:
                SupportMePreference preference = (SupportMePreference) this.capture1;
                SupportMePreference.ActionSupportMe inventory = (SupportMePreference.ActionSupportMe) this.capture2;
                Throwable error2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(preference, "this$0");
                Intrinsics.checkNotNullParameter(inventory, "$inventory");
                // The preference supplies the Context because this case captures no activity.
                Context context = preference.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ContextUtils.showToast(context, R.string.error_retry);
                LogScope logScope2 = FeedLogger.logger(context);
                // The SKU goes into the log text, so an SKU "coffee" logs as "Failed to buy
                // coffee".
                String message = "Failed to buy " + inventory.getSku();
                Intrinsics.checkNotNull(error2);
                logScope2.log("preferenceSupportMe", message, error2);
                return Unit.INSTANCE;
            default:
                // Kind 13; every other kind lands here.
                RssReaderDependencies rssReader = (RssReaderDependencies) this.capture1;
                RssReaderFeedView feedView = (RssReaderFeedView) this.capture2;
                Unit it4 = (Unit) obj;
                Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
                Intrinsics.checkNotNullParameter(feedView, "this$0");
                Intrinsics.checkNotNullParameter(it4, "it");
                RssReaderFilter rssReaderFilter = feedView.getRssReaderFilter();
                Intrinsics.checkNotNullParameter(rssReaderFilter, "rssReaderFilter");
                // Returns whatever downloadChannels returns rather than Unit, with the fetch
                // marked as a swipe-to-refresh.
                return rssReader.downloadChannels(rssReaderFilter, FetchReason.SWIPE_TO_REFRESH);
        }
    }

    /**
     * Puts the activity in capture2 and the callback in capture1, matching case 1's casts.
     * Swapping them would fail with ClassCastException only when invoked.
     */
    public MultiLambda(BaseActivity activity, Function0 onNotPurchased) {
        this.caseIndex = 1;
        this.capture2 = activity;
        this.capture1 = onNotPurchased;
    }
}
