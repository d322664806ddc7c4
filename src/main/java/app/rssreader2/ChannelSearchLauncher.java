/*
 * Turns a channel search into an Rx observable. Each subscription launches a coroutine on the main
 * dispatcher that runs SearchCoroutine with the stored dependencies, search type, language
 * preference and query. It then registers a cancellable, so cancelling the subscription cancels
 * that coroutine's job.
 */
package app.rssreader2;

import app.coroutines.BuildersKt;
import app.coroutines.DispatcherHolder;
import app.coroutines.LaunchedJob;
import app.coroutines.MainDispatcher;
import app.rssreader.RssReaderDependencies;

import contexts.CoroutineContexts.ContextElementFactory;

import emitters.EmitterObservable.ObservableEmitter;

import feedsearch.ChannelSearchType;

import i18n.I18nPreference;

import observables.SearchSubscriber;

import support.Intrinsics;

// rssreader2 : ChannelSearchLauncher
public final class ChannelSearchLauncher implements SearchSubscriber {

    public final RssReaderDependencies searchRx;
    public final ChannelSearchType searchType;
    public final I18nPreference i18nPreference;
    public final String query;

    public ChannelSearchLauncher(RssReaderDependencies searchRx, ChannelSearchType searchType, I18nPreference i18nPreference, String query) {
        this.searchRx = searchRx;
        this.searchType = searchType;
        this.i18nPreference = i18nPreference;
        this.query = query;
    }

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        RssReaderDependencies this_searchRx = searchRx;
        Intrinsics.checkNotNullParameter(this_searchRx, "$this_searchRx");
        ChannelSearchType rssReaderChannelSearchType = searchType;
        Intrinsics.checkNotNullParameter(rssReaderChannelSearchType, "$rssReaderChannelSearchType");
        I18nPreference i18nPreference = this.i18nPreference;
        Intrinsics.checkNotNullParameter(i18nPreference, "$i18nPreference");
        String query = this.query;
        Intrinsics.checkNotNullParameter(query, "$query");
        // The emitter is wrapped as a context element and combined with the shared dispatcher, so
        // the coroutine context carries the emitter.
        EmitterCoroutineContext emitterCoroutineContext = new EmitterCoroutineContext(observableEmitter);
        LaunchedJob lifecycle = BuildersKt.launch(MainDispatcher.INSTANCE, ContextElementFactory.combine(DispatcherHolder.dispatcher, emitterCoroutineContext), null, new SearchCoroutine(observableEmitter, this_searchRx, rssReaderChannelSearchType, i18nPreference, query, null), 2);
        // Kind 0 of JobCancellable cancels the launched job with no cause; registering it right
        // after launch ties the job's life to the subscription.
        observableEmitter.setCancellable(new JobCancellable(lifecycle, 0));
    }
}
