/*
 * Defers feed loading. When called, it wraps a FeedQueryCallable for the given dependencies and
 * feed view in a CallableSingle. It returns that Single set to subscribe on the background
 * scheduler, so the query runs off the calling thread.
 */
package app.rssreader.feed;

import async.CallableSingle;
import kotlin.jvm.internal.Intrinsics;
import app.rssreader.RssReaderDependencies;
import schedulers.AppSchedulers;

import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;

import java.util.concurrent.Callable;

public final class FeedLoadCallable implements Callable {
    public final RssReaderDependencies rssReader;
    public final RssReaderFeedView feedView;

    public FeedLoadCallable(RssReaderDependencies rssReader, RssReaderFeedView feedView) {
        this.rssReader = rssReader;
        this.feedView = feedView;
    }

    @Override
    public final Object call() {
        RssReaderDependencies rssReader = this.rssReader;
        Intrinsics.checkNotNullParameter(rssReader, "$rssReader");
        RssReaderFeedView this$0 = feedView;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FeedQueryCallable callInput = new FeedQueryCallable(rssReader, this$0);
        CallableSingle<?> loaded = new CallableSingle<>(callInput);
        // Nothing runs yet; the query starts only when the returned Single is subscribed.
        return loaded.subscribeOn(AppSchedulers.background);
    }

}
