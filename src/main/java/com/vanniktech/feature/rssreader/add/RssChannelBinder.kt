package com.vanniktech.feature.rssreader.add

import android.content.Intent
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.R
import com.vanniktech.feature.rssreader.changeGroupOfChannel
import com.vanniktech.feature.rssreader.createDirectory
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.deleteChannel
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemChannelBinding
import com.vanniktech.feature.rssreader.io.model.setChannelIcon
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity
import com.vanniktech.rx.plusAssign
import com.vanniktech.takeIfNotBlank
import com.vanniktech.ui.asActivity
import com.vanniktech.ui.visibleGone

internal class RssChannelBinder(
    private val holder: AdapterDelegateViewHolder<RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryChannel>,
    private val binding: RssReaderAdapterItemChannelBinding,
    private val compositeDisposable: CompositeDisposable,
    private val activity: RssReaderAddChannelsActivity
) : (List<Any>) -> Unit

{
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: List<Any>) {
        val context = holder.context
        val hostActivity = context.asActivity()
        val item = holder.item

        val channel = item.channelDirectoryStats

        with(binding) {
            // The spacer is visible only when the channel belongs to a directory, that is, when
            // directoryId is non-null.
            directorySpace.visibleGone(channel.directoryId != null)
            changeDirectory.setOnClickListener {
                // Click handlers reread holder.item when clicked, so a recycled holder acts on the
                // channel it currently shows.
                val current = holder.item.channelDirectoryStats
                // If no directory exists yet, the click creates one for this channel. Otherwise it
                // starts the change-group flow with the channel's current directory, which may be
                // null.
                if (activity.database.directories().isEmpty()) {
                    compositeDisposable += activity.createDirectory(current.channelId)
                } else {
                    compositeDisposable += hostActivity.changeGroupOfChannel(current.channelId, current.directoryId)
                }
            }

            val channelUrl = channel.channelUrl

            // When takeIfNotBlank yields null, the title falls back to the channel URL.
            val title = channel.channelTitle.takeIfNotBlank() ?: channelUrl
            this.title.setText(title)
            this.description.setText(channel.channelDescription)
            // The description is hidden when it is null or blank, or when it only repeats the
            // shown title. This avoids showing the same text twice.
            this.description.visibility = if (channel.channelDescription.isNullOrBlank() || title == channel.channelDescription) View.GONE else View.VISIBLE
            compositeDisposable += setChannelIcon(icon, channel.channelImage, channelUrl)

            copyright.setText(
                channel.channelCopyright?.takeIf { it.isNotBlank() }?.let { "$it - $channelUrl" } ?: channelUrl
            )

            settings.setOnClickListener {
                val intent = Intent(activity, RssReaderPreferenceActivity::class.java)
                    .putExtra("arg-ui-animation-type", 0)
                    .putExtra("arg-overlay-style", -1)
                    .putExtra("arg-channel-id", holder.item.channelDirectoryStats.channelId)
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }
            // Delete passes the title resolved at bind time together with the channel id read at
            // click time.
            delete.setOnClickListener { compositeDisposable += activity.deleteChannel(holder.item.channelDirectoryStats.channelId, title) }
        }
    }
}
