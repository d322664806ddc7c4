/*
 * Turns drawer rows into their visible icon and title. bindIcon sets a tinted static drawable for
 * most row types. Channel-backed rows instead show a colored placeholder shape while the channel
 * image downloads, and the image loader then replaces it. drawerItemTitle maps each row type to a
 * string resource or to a channel or directory name. Both switch over every DrawerItem subtype
 * without else, so a new subtype must be added to each.
 */
@file:JvmName("DrawerItemUiKt")

package app.channels.items

import app.rssreader.resolveFavicon
import app.rssreader.getDatabase
import app.rssreader.seedRandom
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ShapeColorDrawable
import app.rssreader.ui.tinted
import app.text.resolveDisplayName
import app.util.addJobDisposable
import app.util.getSearchHintResId
import image.download.getImageLoader
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color
import com.vanniktech.ui.requireDrawable
import com.vanniktech.ui.ImageView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Returns a live CompositeDisposable only for channel rows. Every other path returns an already
 * disposed handle, so disposing the result is harmless in all cases.
 */
fun bindIcon(
    imageView: ImageView,
    baseActivity: BaseActivity,
    drawerItem: DrawerItem,
    initialColor: Int,
): Disposable {
    val rssReaderUtils = baseActivity.getDatabase()
    var color = initialColor
    // Only directories can override the caller's tint, and only when they carry a color; the
    // override then applies to their group icon.
    if (drawerItem is DrawerItemDirectory) {
        drawerItem.directoryColor?.let { color = it.argb }
    }
    
    when (drawerItem) {
        
        is DrawerItemAll -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_rss_feed).tinted(Color(color)),
        )
        is DrawerItemUnread -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_inbox).tinted(Color(color)),
        )
        is DrawerItemRead -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_check).tinted(Color(color)),
        )
        is DrawerItemFavorites -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_star).tinted(Color(color)),
        )
        is DrawerItemDownloaded -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_downloaded).tinted(Color(color)),
        )
        
        is DrawerItemChannelDownloaded,
        is DrawerItemDirectory,
        is DrawerItemChannel,
        -> {
            // Only the three outer cases reach here, so the other subtypes are listed just to keep
            // this when expression exhaustive; a directory yields null.
            val channel = when (drawerItem) {
                is DrawerItemChannelDownloaded -> drawerItem.channel
                is DrawerItemDirectory -> null
                is DrawerItemChannel -> drawerItem.channel
                
                is DrawerItemSearchType,
                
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
            // A null channel means a directory, which gets the tinted group icon and falls through
            // to the disposed handle at the end.
            if (channel == null) {
                val drawable = baseActivity.requireDrawable(R.drawable.ic_group)
                imageView.setImageDrawable(drawable.tinted(Color(color)))
            } else {
                // Prefers the channel's stored image and falls back to a favicon resolved from the
                // channel link.
                val channelImage = channel.channelImage ?: resolveFavicon(channel.channelLink)
                val seedRandom = seedRandom(channel.channelUrl)
                val compositeDisposable = CompositeDisposable()
                val shapeColorDrawable = ShapeColorDrawable(seedRandom)
                // The seeded shape drawable is shown at once and reused as the loader's
                // placeholder, so the row shows it until the image arrives.
                imageView.setImageDrawable(shapeColorDrawable)
                // The download callback may run after the caller has disposed the composite.
                // Checking isDisposed drops such late results. Adding the load to the same
                // composite lets a single dispose cancel it too.
                compositeDisposable.addJobDisposable(
                    imageView.context.getDatabase().databaseCleanUp.download(channelImage) { result ->
                        if (!compositeDisposable.isDisposed) {
                            compositeDisposable.add(imageView.context.getImageLoader().request(result).placeholder(shapeColorDrawable).loadInto(imageView))
                        }
                    },
                )
                return compositeDisposable
            }
        }
        
        is DrawerItemFilter -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_filter).tinted(Color(color)),
        )
        is DrawerItemChannels -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_list).tinted(Color(color)),
        )
        is DrawerItemAddChannel -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_add).tinted(Color(color)),
        )
        is DrawerItemSearchType -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_search).tinted(Color(color)),
        )
        
        is DrawerItemOpmlImport -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_import).tinted(Color(color)),
        )
        is DrawerItemOpmlExport -> imageView.setImageDrawable(
            baseActivity.requireDrawable(R.drawable.ic_export).tinted(Color(color)),
        )
    }
    // Static drawables need no cleanup, so an already disposed handle is returned.
    return Disposable.disposed()
}

@Suppress("LongMethod", "detekt.CyclomaticComplexMethod")
fun drawerItemTitle(
    drawerItem: DrawerItem,
    baseActivity: BaseActivity,
): String {
    // Channel rows use the channel's resolved display name, directories their stored name, and the
    // search row the hint string for its search type; all other rows map to a fixed string
    // resource.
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
        is DrawerItemSearchType -> drawerItem.rssReaderChannelSearchType.getSearchHintResId().let { baseActivity.getString(it) }
        
        is DrawerItemOpmlImport -> baseActivity.getString(R.string.rss_reader_opml_import)
        is DrawerItemOpmlExport -> baseActivity.getString(R.string.rss_reader_opml_export)
    }
}
