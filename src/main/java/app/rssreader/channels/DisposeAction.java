/*
 * A Function0 that disposes the CompositeDisposable it was built with and returns Unit;
 * ChannelViewBinding registers it with classId 0 as a holder's recycle action. Both classId
 * branches null-check and dispose the same group.
 */
package app.rssreader.channels;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DisposeAction implements Function0<Unit> {
    public final int $r8$classId;
    /**
     * The group belongs to one list row and is shared with that row's bind callback, which is
     * given the same instance in ChannelViewBinding.
     */
    public final CompositeDisposable f$0;

    public DisposeAction(CompositeDisposable compositeDisposable, int classId) {
        this.$r8$classId = classId;
        this.f$0 = compositeDisposable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int i = this.$r8$classId;
        CompositeDisposable compositeDisposable = this.f$0;
        switch (i) {
            case 0: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                // What a second dispose on the same group does depends on CompositeDisposable.
                compositeDisposable.dispose();
                return Unit.INSTANCE;
            }
            default: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                compositeDisposable.dispose();
                return Unit.INSTANCE;
            }
        }
    }
}
