/*
 * Wraps one payload and a kind number in a no-argument function, so work can wait until invoke is
 * called. The kind is fixed at construction and picks the cast and action that invoke performs.
 * Kind 0 runs the payload as a callback and returns an empty Disposable. Kind 1 reads a reference
 * holder, and kind 2 builds a remove-ads billing object for an activity. Every other kind builds a
 * drawer list adapter for a main activity. TimeOptionsDialog passes kind 0, wrapping its
 * value-applying action, to the premium gate.
 */
package app.rssreader.preference;

import app.callbacks2.ConverterCallback;
import app.callbacks2.DelegatingLambda;
import app.channels.items.IsDrawerItem;
import app.channels.items.ItemViewInflater;
import app.rssreader.ui.BaseActivity;
import app.rssreader.ui.ItemDiffCallback;

import com.vanniktech.feature.billing.BillingFactory;
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity;
import com.vanniktech.rssreader.R;
import com.vanniktech.rssreader.RssReaderMainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

public final class DeferredProvider implements Function0 {
    /**
     * Selects the branch in invoke. If the payload's runtime type does not match that branch's
     * cast, invoke throws ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public DeferredProvider(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                Function0 onPurchased = (Function0) payload;
                onPurchased.invoke();
                // The callback's own result is dropped, and callers get a fresh no-op Disposable
                // instead.
                return io.reactivex.rxjava3.disposables.Disposable.empty();
            }
            case 1: {
                Ref.ObjectRef currentCron = (Ref.ObjectRef) payload;
                // Returns whatever the holder contains when invoke runs, not at construction, so
                // later writes to element are seen.
                return currentCron.element;
            }
            case 2: {
                // The cast accepts only a RssReaderSearchActivity, even though the variable is
                // typed as BaseActivity.
                BaseActivity activity = (RssReaderSearchActivity) payload;
                return BillingFactory.createRemoveAds(activity, activity.disposables);
            }
            // Kind 4 and the default (kotlinx-serialization descriptor helpers; nothing created them)
            // were cut, so any kind other than 0 to 2 lands here.
            case 3:
            default: {
                RssReaderMainActivity activity = (RssReaderMainActivity) payload;
                ConverterCallback converter = new ConverterCallback(17);
                ItemDiffCallback diffCallback = new ItemDiffCallback(converter);
                AdapterDelegate[] delegates = new AdapterDelegate[1];
                DelegatingLambda binder = new DelegatingLambda(activity, 6);
                IsDrawerItem isDrawerItem = new IsDrawerItem();
                ItemViewInflater inflater = ItemViewInflater.INSTANCE;
                // A single delegate renders items that pass the IsDrawerItem check with the
                // drawer-item layout and binds them through the activity-bound lambda.
                delegates[0] = new DslListAdapterDelegate(R.layout.rss_reader_adapter_item_drawer_item, isDrawerItem, binder, inflater);
                // Each call builds a new adapter, which diffs submitted lists with diffCallback
                // off the main thread.
                return new AsyncListDifferDelegationAdapter<>(diffCallback, delegates);
            }
        }
    }
}
