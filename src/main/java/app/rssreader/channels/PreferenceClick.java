/*
 * Click listener with four untyped slots whose meaning depends on $r8$classId. Branch 0 starts
 * moving the holder's channel to another directory and keeps the returned Disposable in the row's
 * CompositeDisposable. Any other value handles a tap in an integer preference view: for
 * DESCRIPTION_MAX_LINES it builds a preference with new current options and rebinds the view with
 * it. A constructor call must give, in order, objects of the types the chosen branch casts to, or
 * the casts throw ClassCastException.
 */
package app.rssreader.channels;

import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.ChannelsItemChannel;
import app.rssreader.RssReaderDirectoryKt;
import app.rssreader.preference.IntPreference;
import app.rssreader.preference.PreferenceValue;
import app.rssreader.ui.BaseActivity;
import app.util.AppUtilsKt;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.preference.RssReaderPreference;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceIntView;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceClick implements View.OnClickListener {
    public final int $r8$classId;
    /**
     * f$0 to f$3 hold the four captured objects; only the branch casts below fix their types.
     */
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    public PreferenceClick(Object first, Object second, Object third, Object fourth, int classId) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
        this.f$2 = third;
        this.f$3 = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Object fourth = this.f$3;
        Object third = this.f$2;
        Object second = this.f$1;
        Object first = this.f$0;
        switch (i) {
            case 0: {
                CompositeDisposable compositeDisposable = (CompositeDisposable) first;
                BaseActivity activity = (BaseActivity) second;
                String title = (String) third;
                AdapterDelegateViewHolder adapterDelegate = (AdapterDelegateViewHolder) fourth;
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(compositeDisposable, "$compositeDisposable");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(title, "$title");
                Intrinsics.checkNotNullParameter(adapterDelegate, "$this_adapterDelegate");
                // The channel id is read from the holder's item at click time, and the item must
                // be a ChannelsItemChannel. Adding the Disposable to the row's group means it is
                // disposed whenever that group is.
                AppUtilsKt.addDisposable(compositeDisposable, RssReaderDirectoryKt.changeDirectoryOfChannel(activity, title, ((ChannelsItemChannel) adapterDelegate.getItem()).getChannel().getChannelId()));
                return;
            }
            default: {
                RssReaderPreferenceIntView this$0 = (RssReaderPreferenceIntView) first;
                RssReaderPreference rssReaderPreference = (RssReaderPreference) second;
                IntPreference rssReaderPreferenceInt = (IntPreference) third;
                // value is the only slot that is not null-checked, so a null PreferenceValue is
                // passed straight to bind.
                PreferenceValue value = (PreferenceValue) fourth;
                int defaultValue = RssReaderPreferenceIntView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(rssReaderPreference, "$rssReaderPreference");
                Intrinsics.checkNotNullParameter(rssReaderPreferenceInt, "$rssReaderPreferenceInt");
                // Only DESCRIPTION_MAX_LINES is handled; any other IntPreference constant reaches
                // the default and throws NoWhenBranchMatchedException.
                switch (rssReaderPreferenceInt) {
                    case DESCRIPTION_MAX_LINES:
                        // copy builds the new options from the current ones and the constant
                        // argument, and withCurrent wraps them into the preference passed to bind
                        // along with the same IntPreference and value.
                        RssReaderPreference withCurrent = RssReaderPreference.withCurrent(rssReaderPreference, RssReaderPreferenceOptions.copy(rssReaderPreference.getCurrent(), 4177919));
                        this$0.bind(withCurrent, rssReaderPreferenceInt, value);
                        return;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
            }
        }
    }
}
