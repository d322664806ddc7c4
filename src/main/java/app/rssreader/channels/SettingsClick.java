/*
 * Click listener for a channel row. $r8$classId 0 moves the holder's item with MoveDirection.DOWN,
 * and any other value opens the preference screen for that row's channel. The preference Intent
 * carries an animation-type extra and a channel preference that the database builds from the
 * channel id and the localized "general" label. After the activity starts, the screen transition
 * is overridden with AnimationType.NORMALLY.
 */
package app.rssreader.channels;

import android.content.Intent;
import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.ChannelsItemChannel;
import app.channels.items.CustomOrderable;
import app.rssreader.MoveDirection;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.rssreader.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClick implements View.OnClickListener {
    public final int $r8$classId;
    public final AdapterDelegateViewHolder f$0;
    public final RssReaderChannelsActivity f$1;

    public SettingsClick(RssReaderChannelsActivity rssReaderChannelsActivity, AdapterDelegateViewHolder adapterDelegate, int classId) {
        this.$r8$classId = classId;
        this.f$1 = rssReaderChannelsActivity;
        this.f$0 = adapterDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        AdapterDelegateViewHolder this_adapterDelegate = this.f$0;
        RssReaderChannelsActivity this$0 = this.f$1;
        switch (i) {
            case 0: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                // The item must implement CustomOrderable or the cast throws ClassCastException.
                this$0.move(MoveDirection.DOWN, (CustomOrderable) this_adapterDelegate.getItem());
                return;
            }
            default: {
                int initialIndex = RssReaderChannelsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
                AnimationType animationType = AnimationType.NORMALLY;
                // The animation extra is written as the int 0, separately from the animationType
                // value used for the transition below.
                Intent putExtra = new Intent(this$0, (Class<?>) RssReaderPreferenceActivity.class).putExtra("arg-ui-animation-type", 0);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                RssReaderDependencies database = RssReaderUtils.getDatabase(this$0);
                // The channel id comes from the holder's current item, which must be a
                // ChannelsItemChannel or the cast throws.
                String str = ((ChannelsItemChannel) this_adapterDelegate.getItem()).getChannel().getChannelId();
                String string = this_adapterDelegate.getContext().getString(R.string.general);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The preference is stored under "arg-preference" in the same Intent; putExtra
                // returns that Intent, and the check after it throws if the Intent is null.
                Intent preferenceIntent = putExtra.putExtra("arg-preference", database.createChannelPreference(str, string));
                Intrinsics.checkNotNullExpressionValue(preferenceIntent, "putExtra(...)");
                this$0.startActivity(preferenceIntent);
                // The transition override is applied to this activity after startActivity has been
                // called.
                ActivityExtensionsKt.overrideTransition(this$0, animationType);
                return;
            }
        }
    }
}
