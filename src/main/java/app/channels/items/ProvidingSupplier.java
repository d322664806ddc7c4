/*
 * Supplies a value chosen by index from one receiver object, each index casting the receiver to
 * the type it needs. Index 0 disposes a CompositeDisposable and returns Unit, and 1 builds a list
 * adapter for feed empty states. Indices 2 and 3 create the remove-ads billing object for the
 * item-download and reading-mode activities, 4 builds an image loader and 5 reads a Kotlin type
 * argument. A receiver of the wrong type for the index fails with ClassCastException.
 */
package app.channels.items;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import app.picasso.PicassoImageLoader;
import app.rssreader.RssReaderDependencies;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ItemDiffCallback;
import app.settings.FunctionDispatcher;

import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.rssreader.feed.EmptyStateDelegate;
import com.vanniktech.feature.rssreader.feed.EmptyStateInflater;
import com.vanniktech.feature.rssreader.feed.EmptyStateMatcher;
import com.vanniktech.feature.rssreader.feed.RssReaderFeedView;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadActivity;
import com.vanniktech.feature.rssreader.readingmode.RssReaderReadingModeActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.rssreader.RssReaderApplication;


import io.reactivex.rxjava3.disposables.CompositeDisposable;

import app.core.LogScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.KTypeProjection;


import java.util.List;

/**
 * Provides one of several values on demand; {@code index} selects which one.
 */
public final class ProvidingSupplier implements Function0 {

    public final int index;
    public final Object receiver;

    public ProvidingSupplier(final Object receiver, final int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // The index is fixed at construction, so each call yields the same kind of value; indices
        // 1 and 4 construct a new object on every call, and nothing is cached here.
        switch (index) {
            case 0: {
                final CompositeDisposable compositeDisposable = (CompositeDisposable) receiver;
                // Per RxJava, disposing cancels everything added so far, and anything added
                // afterwards is disposed at once.
                compositeDisposable.dispose();
                return Unit.INSTANCE;
            }
            case 1: {
                final RssReaderFeedView view = (RssReaderFeedView) receiver;
                final FunctionDispatcher dispatcher = new FunctionDispatcher(15);
                final ItemDiffCallback diffCallback = new ItemDiffCallback(dispatcher);
                final AdapterDelegatesManager<java.util.List<RssReaderFeedView.EmptyState>> manager = new AdapterDelegatesManager<>();
                final EmptyStateDelegate emptyStateDelegate = new EmptyStateDelegate(view);
                final EmptyStateMatcher emptyStateMatcher = EmptyStateMatcher.INSTANCE;
                final EmptyStateInflater emptyStateInflater = EmptyStateInflater.INSTANCE;
                // The single delegate is registered at view type 0; its matcher decides which list
                // entries it takes.
                manager.addDelegate(0, new DslListAdapterDelegate(R.layout.adapter_item_empty_state, emptyStateMatcher, emptyStateDelegate, emptyStateInflater));
                // Submitted lists are diffed through ItemDiffCallback on a background thread, as
                // AsyncListDiffer does.
                return new AsyncListDifferDelegationAdapter<>(diffCallback, manager);
            }
            case 2: {
                final BaseActivity activity = (RssReaderItemDownloadActivity) receiver;
                // The billing object gets the activity's own disposables, so its subscriptions
                // live in that container.
                return BillingFactory.createRemoveAds(activity, activity.disposables);
            }
            case 3: {
                final BaseActivity activity = (RssReaderReadingModeActivity) receiver;
                return BillingFactory.createRemoveAds(activity, activity.disposables);
            }
            case 4: {
                final RssReaderApplication application = (RssReaderApplication) receiver;
                // The log scope comes from the application's dependency container and is handed to
                // the loader.
                final LogScope logScope = ((RssReaderDependencies) application.getDependencies().getValue()).getLogScope();
                return new PicassoImageLoader(logScope);
            }
            case 5: {
                final List typeArguments = (List) receiver;
                // Returns the first type argument's type; KTypeProjection gives null for a star
                // projection, and an empty list throws IndexOutOfBoundsException.
                return ((KTypeProjection) typeArguments.get(0)).getType();
            }
            default: {
                // Indices above 5 were kotlinx-serialization internals (a generated descriptor's child
                // serializers); nothing creates this supplier with such an index.
                throw new IllegalStateException("No value for index " + index);
            }
        }
    }
}
