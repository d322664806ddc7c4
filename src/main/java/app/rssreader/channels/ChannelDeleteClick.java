package app.rssreader.channels;

import android.content.Intent;
import android.view.View;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder;

import app.channels.items.ChannelsItemDirectory;
import app.rssreader.RssReaderDependencies;
import app.rssreader.RssReaderUtils;
import app.rssreader.ui.ActivityExtensionsKt;
import app.rssreader.ui.AnimationType;

import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity;
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity;
import com.vanniktech.rssreader.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click on the settings button of a directory row on the channels screen: opens the preference
 * screen for the bound directory, as SettingsClick does for a channel.
 */
public final class ChannelDeleteClick implements View.OnClickListener {
    public final int $r8$classId;
    public final RssReaderChannelsActivity f$0;
    public final AdapterDelegateViewHolder f$1;

    public ChannelDeleteClick(int classId, RssReaderChannelsActivity rssReaderChannelsActivity, AdapterDelegateViewHolder adapterDelegate) {
        this.$r8$classId = classId;
        this.f$0 = rssReaderChannelsActivity;
        this.f$1 = adapterDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RssReaderChannelsActivity this$0 = this.f$0;
        AdapterDelegateViewHolder this_adapterDelegate = this.f$1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this_adapterDelegate, "$this_adapterDelegate");
        AnimationType animationType = AnimationType.NORMALLY;
        Intent putExtra = new Intent(this$0, (Class<?>) RssReaderPreferenceActivity.class).putExtra("arg-ui-animation-type", animationType.getId());
        RssReaderDependencies database = RssReaderUtils.getDatabase(this$0);
        String directoryId = ((ChannelsItemDirectory) this_adapterDelegate.getItem()).getId();
        String prefix = this_adapterDelegate.getContext().getString(R.string.general);
        // The directory is read at click time, so a recycled holder opens the directory it shows.
        this$0.startActivity(putExtra.putExtra("arg-preference", database.createDirectoryPreference(directoryId, prefix)));
        ActivityExtensionsKt.overrideTransition(this$0, animationType);
    }
}
