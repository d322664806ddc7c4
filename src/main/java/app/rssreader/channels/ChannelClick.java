/*
 * One click listener serves three screens; $r8$classId picks the branch and fixes the types f$0
 * and f$1 must have, because each branch casts them. Branch 0 opens the URL of the tapped channel
 * recommendation from the channels screen. Branch 1 selects the this-week date range on the filter
 * screen. Any other value pushes a tapped digit into the time dialog's clock and redraws it.
 * Objects that don't match the chosen branch make its casts throw ClassCastException.
 */
package app.rssreader.channels;

import android.view.KeyEvent;
import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.filter.DateRange;
import com.vanniktech.feature.rssreader.RssRecommendation;
import app.rssreader.feed.ThisWeekLastHourChipHandler;
import app.schedule.DigitalClock;
import app.time.TimeDialogFragment;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.RssReaderActionsKt;
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity;
import com.vanniktech.ui.PrimaryTextView;

import kotlin.jvm.internal.Intrinsics;


public final class ChannelClick implements View.OnClickListener {
    public final int $r8$classId;
    public final KeyEvent.Callback f$0;
    public final Object f$1;

    public ChannelClick(KeyEvent.Callback first, Object second, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Object second = this.f$1;
        KeyEvent.Callback first = this.f$0;
        switch (i) {
            case 0: {
                RssReaderChannelsActivity this$0 = (RssReaderChannelsActivity) first;
                AdapterDelegateViewHolder this_adapterDelegate = (AdapterDelegateViewHolder) second;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                // The Disposable returned by openChannel is kept in the activity's disposables
                // group rather than dropped.
                AppUtilsKt.addDisposable(this$0.disposables, RssReaderActionsKt.openChannel(this$0, ((RssRecommendation) this_adapterDelegate.getItem()).getUrl(), false, true));
                return;
            }
            case 1: {
                RssReaderFilterActivity this$0 = (RssReaderFilterActivity) first;
                kotlin.jvm.internal.Ref.ObjectRef previousInfo = (kotlin.jvm.internal.Ref.ObjectRef) second;
                int initialIndex = RssReaderFilterActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(previousInfo, "$previous");
                // previousInfo is a mutable reference shared with the code that built this
                // listener, so anything the chip handler stores through it is visible there too.
                this$0.selectRange(DateRange.THIS_WEEK, new ThisWeekLastHourChipHandler(this$0, view, previousInfo, 0));
                return;
            }
            default: {
                PrimaryTextView textView = (PrimaryTextView) first;
                TimeDialogFragment this$0 = (TimeDialogFragment) second;
                int defaultValue = TimeDialogFragment.DEFAULT;
                Intrinsics.checkNotNullParameter(textView, "$textView");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The label must parse as an integer; any other text makes parseInt throw
                // NumberFormatException before the clock is touched.
                int parseInt = Integer.parseInt(textView.getText().toString());
                DigitalClock digitalClock = this$0.time;
                // time is a late-initialised property, so a tap before it is set throws an
                // uninitialised-property exception here.
                if (digitalClock == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("time");
                    throw null;
                }
                // Copying from index 1 to length+1 gives an array of the same length, shifted left
                // by one, with 0 in the last slot: digits [1,2,3,4] become [2,3,4,0], and a tap on
                // 5 then makes [2,3,4,5]. An empty digits array makes copyOfRange throw, since
                // start index 1 exceeds length 0.
                long[] shiftLongsLeft = java.util.Arrays.copyOfRange(digitalClock.digits, 1, digitalClock.digits.length + 1);
                digitalClock.digits = shiftLongsLeft;
                // the tapped number becomes the last digit
                shiftLongsLeft[shiftLongsLeft.length - 1] = parseInt;
                this$0.updateDisplay();
                return;
            }
        }
    }
}
