package app.rssreader.channels;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;

import disposables.DisposableGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recycle callback. Both ids dispose the captured group, ending the subscriptions the holder made
 * while bound.
 */
public final class DisposeAction implements Function0 {
    public final int $r8$classId;
    public final DisposableGroup f$0;

    public DisposeAction(DisposableGroup compositeDisposable, int classId) {
        this.$r8$classId = classId;
        this.f$0 = compositeDisposable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        DisposableGroup compositeDisposable = this.f$0;
        switch (i) {
            case 0: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                // What a second dispose on the same group does depends on DisposableGroup.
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
