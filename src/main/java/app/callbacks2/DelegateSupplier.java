/*
 * A zero-argument Kotlin function whose kind picks one of two jobs; first and second hold that
 * job's captured values and are cast inside invoke. Kind 0 runs the not-purchased supplier and
 * hands the Disposable it returns, together with the composite, to AppUtilsKt.addDisposable. Any
 * other kind builds a new list adapter for an audio player view on every call.
 */
package app.callbacks2;

import android.content.Context;

import app.actions.DelegateLambda;
import app.channels.items.ItemViewInflater;
import app.rssreader.ui.IsActionFilterKt;
import app.rssreader.ui.ItemDiffCallback;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.dsl.DslListAdapterDelegate;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.rssreader.R;

public final class DelegateSupplier implements Function0 {
    /**
     * 0 selects the disposable registration, and every other value selects the adapter builder.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DelegateSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                CompositeDisposable compositeDisposable = (CompositeDisposable) first;
                Function0 onNotPurchased = (Function0) second;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                Intrinsics.checkNotNullParameter(onNotPurchased, "$onNotPurchased");
                // The supplier runs on every invoke, so calling this twice starts two operations
                // and passes on both disposables.
                AppUtilsKt.addDisposable(compositeDisposable, (Disposable) onNotPurchased.invoke());
                return Unit.INSTANCE;
            default:
                RssReaderAudioPlayerView rssReaderAudioPlayerView = (RssReaderAudioPlayerView) first;
                Context context = (Context) second;
                Intrinsics.checkNotNullParameter(rssReaderAudioPlayerView, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                DelegateLambda delegateLambda = new DelegateLambda(context, 9);
                ItemDiffCallback itemDiffCallback = new ItemDiffCallback(delegateLambda);
                AdapterDelegate[] adapterDelegateArr = new AdapterDelegate[1];
                // The single delegate inflates R.layout.adapter_item_action and claims only the
                // items that the action filter accepts. Its binding lambda captures the player
                // view.
                adapterDelegateArr[0] = new DslListAdapterDelegate<>(R.layout.adapter_item_action, (Function3) IsActionFilterKt.getIsActionFilter(), (Function1) new DelegateLambda(rssReaderAudioPlayerView, 12), ItemViewInflater.INSTANCE);
                // When a new list is set, AsyncListDifferDelegationAdapter computes the
                // differences off the main thread using the item diff callback.
                return new AsyncListDifferDelegationAdapter<>(itemDiffCallback, adapterDelegateArr);
        }
    }
}
