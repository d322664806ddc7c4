/*
 * Three no-argument actions share this class, and the constructor that is used fixes the kind.
 * Kind 0 subscribes to premium state through PremiumGate and keeps the returned Disposable in the
 * preference's disposables. Kind 1 launches SwipeDeleteRepositoryCoroutine in the activity's
 * lifecycle scope. Kind 2 opens a feed item in the way its RssReaderFeedOpening describes. For
 * every kind the activity is a typed field, while arg2 and arg3 are cast per kind inside invoke.
 */
package app.callbacks2;

import android.content.Intent;

import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderFeedItem;
import app.rssreader.feed.MarkItemReadJobKt;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;
import app.rssreader.ui.BaseActivity;

import com.vanniktech.feature.billing.PremiumGate;
import com.vanniktech.feature.billing.PremiumPreference;
import com.vanniktech.feature.billing.Billing;
import com.vanniktech.feature.preferences.VanniktechPreference;
import com.vanniktech.feature.rssreader.RssReaderFeedOpening;
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningLink;
import com.vanniktech.feature.rssreader.RssReaderFeedOpeningReadingMode;
import com.vanniktech.feature.rssreader.feed.SwipeDeleteRepositoryCoroutine;
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb;
import com.vanniktech.feature.rssreader.readingmode.RssReaderReadingModeActivity;
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared no-argument action; {@code kind} selects the premium purchase, the feed item coroutine
 * or opening a feed item.
 */
public final class FeedOpenAction implements Function0 {
    /**
     * kind is set only by the constructor used: 0 for (PremiumPreference, Billing,
     * BaseActivity), 1 for (BaseActivity, RssReaderDependencies, item), 2 for (opening,
     * BaseActivity, item).
     */
    public final int kind;
    /**
     * This is a PremiumPreference for kind 0, RssReaderDependencies for kind 1 and
     * RssReaderFeedOpening for kind 2.
     */
    public final Object arg2;
    /**
     * This is the Billing for kind 0 and the RssReaderFeedItem for kinds 1 and 2.
     */
    public final Object arg3;
    /**
     * Every kind uses the activity. Kinds 1 and 2 launch their coroutines in its lifecycle scope,
     * so that work is tied to the activity's lifecycle.
     */
    public final BaseActivity activity;

    /**
     * This constructor is the only one that produces kind 0.
     */
    public FeedOpenAction(PremiumPreference arg2, Billing arg3, BaseActivity activity) {
        this.kind = 0;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        BaseActivity activity = this.activity;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        switch (kind) {
            case 0:
                {
                    VanniktechPreference preference = (PremiumPreference) arg2;
                    Billing purchaseInteractor = (Billing) arg3;
                    Intrinsics.checkNotNullParameter(preference, "this$0");
                    Intrinsics.checkNotNullParameter(purchaseInteractor, "$purchaseInteractor");
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    // Both suppliers passed here, DefaultSupplier(0) and EmptySupplier(0), return
                    // Unit.
                    Disposable disposable = PremiumGate.observePremium(purchaseInteractor, activity, new DefaultSupplier(0), new EmptySupplier(0));
                    // The subscription is stored in the preference's own disposables collection,
                    // so the preference holds it rather than this action.
                    preference.getDisposables().add(disposable);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    RssReaderDependencies dependencies = (RssReaderDependencies) arg2;
                    RssReaderFeedItem feedItem = (RssReaderFeedItem) arg3;
                    // The coroutine object captures the dependencies and the item before the
                    // launch, so the lambda only forwards the continuation.
                    SwipeDeleteRepositoryCoroutine undo = new SwipeDeleteRepositoryCoroutine(dependencies, feedItem);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> undo.invoke(continuation));
                    return Unit.INSTANCE;
                }
            default:
                {
                    RssReaderFeedOpening opening = (RssReaderFeedOpening) arg2;
                    RssReaderFeedItem rssReaderFeedItem = (RssReaderFeedItem) arg3;
                    Intrinsics.checkNotNullParameter(activity, "$activity");
                    Intrinsics.checkNotNullParameter(rssReaderFeedItem, "$rssReaderFeedItem");
                    // An in-app link opens RssReaderWebActivity. Any other link optionally marks
                    // the item read and then opens the URL. Reading mode opens
                    // RssReaderReadingModeActivity. Any other non-null opening throws NoWhenBranchMatchedException, and
                    // a null opening does nothing.
                    if (opening instanceof RssReaderFeedOpeningLink) {
                        RssReaderWeb web = ((RssReaderFeedOpeningLink) opening).getWebLink();
                        // The in-app browser path starts RssReaderWebActivity with the web link as
                        // the "arg-web" extra and the animation type extra set to 1, and then
                        // applies the MODALLY transition.
                        if (web.useInAppBrowser) {
                            AnimationType animationType = AnimationType.MODALLY;
                            Intent intent = new Intent(activity, RssReaderWebActivity.class)
                                    .putExtra("arg-ui-animation-type", 1);
                            Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                            Intent webIntent = intent.putExtra("arg-web", web);
                            Intrinsics.checkNotNullExpressionValue(webIntent, "putExtra(...)");
                            activity.startActivity(webIntent, null);
                            ActivityExtensionsKt.overrideTransition(activity, animationType);
                        } else {
                            // The mark-read job is launched and not awaited, so openUrl runs right
                            // away, whether or not the item has been marked yet.
                            if (web.markItemAsReadWhenOpening) {
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        (scope, continuation) -> MarkItemReadJobKt.markItemReadJob(activity, rssReaderFeedItem, continuation));
                            }
                            ActivityExtensionsKt.openUrl(activity, web.url);
                        }
                    } else if (opening instanceof RssReaderFeedOpeningReadingMode) {
                        AnimationType animationType = AnimationType.MODALLY;
                        Intent intent = new Intent(activity, RssReaderReadingModeActivity.class)
                                .putExtra("arg-ui-animation-type", 1);
                        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                        // The opening object itself is the "arg-reading-mode" extra, next to the
                        // same animation extra and MODALLY transition that the web path uses.
                        Intent readingModeIntent = intent.putExtra("arg-reading-mode", opening);
                        Intrinsics.checkNotNullExpressionValue(readingModeIntent, "putExtra(...)");
                        activity.startActivity(readingModeIntent, null);
                        ActivityExtensionsKt.overrideTransition(activity, animationType);
                    } else if (opening != null) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Produces kind 2. Note the argument order: opening, activity, item.
     */
    public FeedOpenAction(RssReaderFeedOpening arg2, BaseActivity activity, RssReaderFeedItem arg3) {
        this.kind = 2;
        this.arg2 = arg2;
        this.activity = activity;
        this.arg3 = arg3;
    }

    /**
     * Produces kind 1. Note the argument order: activity, dependencies, item.
     */
    public FeedOpenAction(BaseActivity activity, RssReaderDependencies arg2, RssReaderFeedItem arg3) {
        this.kind = 1;
        this.activity = activity;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
