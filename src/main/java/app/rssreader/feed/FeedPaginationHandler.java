/*
 * Serves a feed view's pagination as a one-argument callback selected by kind. kind 0 takes a
 * Throwable and logs it as a pagination failure through the logger for the view's context. Any
 * other kind takes FetchParameters and returns a fetch of that page built from the database
 * dependencies, subscribed on the background scheduler.
 */
package app.rssreader.feed;

import android.content.Context;

import app.cache.strategy.FetchParameters;
import fetch.FeedFetching;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;
import schedulers.AppSchedulers;
import app.settings.FeedLogger;

import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;

public final class FeedPaginationHandler implements Function1 {
    public final int kind;
    public final RssReaderFeedView feedView;

    public FeedPaginationHandler(RssReaderFeedView feedView, int kind) {
        this.kind = kind;
        this.feedView = feedView;
    }

    @Override
    public final Object invoke(Object fetchParametersInput) {
        switch (kind) {
            case 0:
                // The single argument slot carries a Throwable here and FetchParameters otherwise,
                // so the caller must pair kind with the matching input or the cast fails.
                Throwable onFailure = (Throwable) fetchParametersInput;
                RssReaderFeedView this$0 = feedView;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = this$0.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Logger logger = FeedLogger.from(context).getLogger();
                // A null throwable stops here with an exception instead of being logged.
                Intrinsics.checkNotNull(onFailure);
                logger.error("RssFeedView", "Failed to paginate", onFailure);
                return Unit.INSTANCE;
            default:
                FetchParameters fetchParameters = (FetchParameters) fetchParametersInput;
                RssReaderFeedView this$1 = feedView;
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                Intrinsics.checkNotNullParameter(fetchParameters, "it");
                Context context1 = this$1.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
                // Dependencies are looked up from the view's context on every call rather than
                // kept in a field.
                RssReaderDependencies rssReader = RssReaderUtils.getDatabase(context1);
                return FeedFetching.fetchFeed(rssReader, fetchParameters).subscribeOn(AppSchedulers.background);
        }
    }
}
