/*
 * Binds a directory row on the add-channels screen. It shows the directory's name, and its
 * settings button opens the preference screen for that directory with a slide-in transition.
 */
package com.vanniktech.feature.rssreader.add

import android.content.Intent
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.R
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemDirectoryBinding
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity

internal class DirectoryBinder(
    private val binding: RssReaderAdapterItemDirectoryBinding,
    private val holder: AdapterDelegateViewHolder<RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryDirectory>,
    private val activity: RssReaderAddChannelsActivity
) : (List<Any>) -> Unit

{
    // The payload list is ignored, so every call rebinds the whole row from the holder's current
    // item.
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: List<Any>) {
        val item = holder.item
        binding.name.setText(item.name)
        binding.settings.setOnClickListener {
            // The directory id is read from holder.item at click time rather than from the
            // captured item. This way a recycled holder opens the directory it is showing now.
            val intent = Intent(activity, RssReaderPreferenceActivity::class.java)
                .putExtra("arg-ui-animation-type", 0)
                .putExtra("arg-overlay-style", -1)
                .putExtra("arg-directory-id", holder.item.id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
    }
}
