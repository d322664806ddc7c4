package app.channels.items

import app.rssreader.resolveFavicon
import app.rssreader.rssReaderUtils
import app.rssreader.seedRandom
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ShapeColorDrawable
import app.rssreader.ui.tintDrawable
import app.text.resolveDisplayName
import app.util.addJobDisposable
import app.util.getSearchHintResId
import com.vanniktech.rssreader.R
import com.vanniktech.ui.ContextUtils
import com.vanniktech.ui.ImageView
import gj.CompositeDisposable
import gj.Disposable
import gj.DisposableHolder
import kj.DisposedState

/**
 * Returns a Disposable that the caller should dispose when the view is rebound. Only the channel
 * path returns a live one; every other path returns an already-disposed holder.
 */
fun bindIcon(
    imageView: ImageView,
    baseActivity: BaseActivity,
    drawerItem: DrawerItem,
    initialColor: Int,
): Disposable {
    val rssReaderUtils = baseActivity.rssReaderUtils
    var color = initialColor
    // A directory's own color, when set, replaces initialColor. Other items keep the color passed
    // in.
    if (drawerItem is DrawerItemDirectory) {
        drawerItem.directoryColor?.let { color = it.value }
    }
    
    when (drawerItem) {
        
        is DrawerItemAll -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_rss_feed, baseActivity).tintDrawable(color),
        )
        is DrawerItemUnread -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_inbox, baseActivity).tintDrawable(color),
        )
        is DrawerItemRead -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_check, baseActivity).tintDrawable(color),
        )
        is DrawerItemFavorites -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_star, baseActivity).tintDrawable(color),
        )
        is DrawerItemDownloaded -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_downloaded, baseActivity).tintDrawable(color),
        )
        
        is DrawerItemChannelDownloaded,
        is DrawerItemDirectory,
        is DrawerItemChannel,
        -> {
            // The compiler still needs every subtype listed here, even though only three can reach
            // this branch. Directories get no channel, so they take the group icon below.
            val channel = when (drawerItem) {
                is DrawerItemChannelDownloaded -> drawerItem.channel
                is DrawerItemDirectory -> null
                is DrawerItemChannel -> drawerItem.channel
                
                is DrawerItemSearch,
                
                is DrawerItemChannels,
                is DrawerItemAll,
                is DrawerItemUnread,
                is DrawerItemRead,
                is DrawerItemFavorites,
                is DrawerItemDownloaded,
                
                is DrawerItemFilter,
                is DrawerItemAddChannel,
                is DrawerItemOpmlImport,
                is DrawerItemOpmlExport,
                -> null
            }
            if (channel == null) {
                val drawable = ContextUtils.getDrawable(R.drawable.ic_group, baseActivity)
                imageView.setImageDrawable(drawable.tintDrawable(color))
            } else {
                // Without a stored channel image, it falls back to a favicon resolved from the
                // channel link.
                val channelImage = channel.channelImage ?: resolveFavicon(channel.channelLink)
                val seedRandom = seedRandom(channel.channelUrl)
                val compositeDisposable = CompositeDisposable()
                // The placeholder comes from the channel URL, so a channel gets the same
                // placeholder on every bind. It shows at once while the image loads.
                val shapeColorDrawable = ShapeColorDrawable(seedRandom)
                imageView.setImageDrawable(shapeColorDrawable)
                compositeDisposable.addJobDisposable(
                    imageView.context.rssReaderUtils.databaseCleanUp.loadImage(channelImage) { drawable ->
                        if (!compositeDisposable.isDisposed) {
                            // A failed or empty load keeps the placeholder.
                            imageView.setImageDrawable(drawable ?: shapeColorDrawable)
                        }
                    },
                )
                return compositeDisposable
            }
        }
        
        is DrawerItemFilter -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_filter, baseActivity).tintDrawable(color),
        )
        is DrawerItemChannels -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_list, baseActivity).tintDrawable(color),
        )
        is DrawerItemAddChannel -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_add, baseActivity).tintDrawable(color),
        )
        is DrawerItemSearch -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_search, baseActivity).tintDrawable(color),
        )
        
        is DrawerItemOpmlImport -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_import, baseActivity).tintDrawable(color),
        )
        is DrawerItemOpmlExport -> imageView.setImageDrawable(
            ContextUtils.getDrawable(R.drawable.ic_export, baseActivity).tintDrawable(color),
        )
    }
    return DisposableHolder(DisposedState.DISPOSED)
}

@Suppress("LongMethod", "detekt.CyclomaticComplexMethod")
fun drawerItemTitle(
    drawerItem: DrawerItem,
    baseActivity: BaseActivity,
): String {
    // Search items take the hint string for their search type. The add-channel item is titled with
    // the channel URL string.
    return when (drawerItem) {
        
        is DrawerItemAll -> baseActivity.getString(R.string.rss_reader_filter_of_type_all)
        is DrawerItemUnread -> baseActivity.getString(R.string.rss_reader_filter_of_type_unread)
        is DrawerItemRead -> baseActivity.getString(R.string.rss_reader_filter_of_type_read)
        is DrawerItemFavorites -> baseActivity.getString(R.string.rss_reader_filter_of_type_favorites)
        is DrawerItemDownloaded -> baseActivity.getString(R.string.downloaded)
        
        is DrawerItemChannelDownloaded -> drawerItem.channel.resolveDisplayName()
        is DrawerItemDirectory -> drawerItem.directoryName
        is DrawerItemChannel -> drawerItem.channel.resolveDisplayName()
        is DrawerItemFilter -> baseActivity.getString(R.string.filter)
        is DrawerItemChannels -> baseActivity.getString(R.string.rss_reader_my_channels)
        
        is DrawerItemAddChannel -> baseActivity.getString(R.string.rss_reader_channel_url)
        is DrawerItemSearch -> getSearchHintResId(drawerItem.searchType).let { baseActivity.getString(it) }
        
        is DrawerItemOpmlImport -> baseActivity.getString(R.string.rss_reader_opml_import)
        is DrawerItemOpmlExport -> baseActivity.getString(R.string.rss_reader_opml_export)
    }
}
