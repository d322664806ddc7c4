package app.callbacks2;

import android.content.Context;

import app.actions.DelegateLambda;
import app.rssreader.ui.IsActionFilter;
import app.rssreader.ui.ItemDiffCallback;
import app.rssreader.ui.ItemViewInflater;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.rssreader.R;

/**
 * Field meaning depends on kind. 0 registers the disposable from onNotPurchased, and any other
 * value builds the adapter for the audio player view.
 */
public final class DelegateSupplier implements vk.a_2 {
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
                gj.b_2 compositeDisposable = (gj.b_2) first;
                vk.a_2 onNotPurchased = (vk.a_2) second;
                wk.k_2.e(compositeDisposable, "$compositeDisposable");
                wk.k_2.e(onNotPurchased, "$onNotPurchased");
                // onNotPurchased runs only when this supplier is invoked. Its result is added to
                // compositeDisposable so it is released with that composite.
                AppUtilsKt.addDisposable(compositeDisposable, (gj.c_2) onNotPurchased.invoke());
                return jk.z_2.a;
            default:
                RssReaderAudioPlayerView rssReaderAudioPlayerView = (RssReaderAudioPlayerView) first;
                Context context = (Context) second;
                int defaultIndex = RssReaderAudioPlayerView.DEFAULT_INDEX;
                wk.k_2.e(rssReaderAudioPlayerView, "this$0");
                wk.k_2.e(context, "$context");
                DelegateLambda delegateLambda = new DelegateLambda(context, 9);
                ItemDiffCallback itemDiffCallback = new ItemDiffCallback(delegateLambda);
                zd.b_2[] adapterDelegateArr = new zd.b_2[1];
                // This is the only delegate, so every item in this adapter is drawn with
                // adapter_item_action.
                adapterDelegateArr[0] = new ae.b_2<>(R.layout.adapter_item_action, new IsActionFilter(3), new DelegateLambda(rssReaderAudioPlayerView, 12), ItemViewInflater.INSTANCE);
                return new zd.d_2<>(itemDiffCallback, adapterDelegateArr);
        }
    }
}
