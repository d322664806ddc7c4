/*
 * Packs many small callbacks into one class: the branch chosen by ordinal binds SQL parameters for
 * channel, directory, item and id-list queries, builds view bindings and bind actions for two list
 * item layouts, toggles the all/unread filter, sets a cron view's hour and minute, shows billing
 * failure reasons, or wraps a throwable. An instance holds only its delegate and ordinal, so the
 * same object can be invoked any number of times. The value passed to invoke supplies the per-call
 * input, such as a prepared statement or a view holder.
 */
package app.actions

import android.content.Context
import app.cash.sqldelight.db.SqlPreparedStatement
import billing.ActivityHolder
import binding.PrimaryTextBinding
import app.callbacks2.AdapterBindLambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.ui.Action
import com.vanniktech.ui.CronView
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextIconView
import app.rssreader.channels.DisposeAction
import androidx.viewbinding.ViewBindings
import app.settings.FeedLogger.dependencies
import app.filter.FilterType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.reflect.Constructor
import kotlinx.datetime.LocalTime
import app.rssreader.ChannelQueries
import app.rssreader.DirectoryQueries
import app.rssreader.Failure
import app.rssreader.ItemQueries
import app.rssreader.Success
import app.rssreader.TypedBase
import app.rssreader.getDatabase
import app.extensions.showFailureReasons
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import viewbinding.ChannelItemBinding
import viewbinding.ImageProgressBinding
import androidx.core.view.isVisible

/**
 * Single-argument callback whose behaviour is selected by [ordinal], applied to the captured [delegate].
 */
class DelegateLambda(
    val delegate: Any?,
    val ordinal: Int,
) : (Any?) -> Any? {
    /**
     * ordinal fixes the runtime types of delegate and value; a mismatch throws ClassCastException.
     * Every branch returns Unit except 9 and 14.
     */
    override fun invoke(value: Any?): Any? {
        // Branches 8 and 10 read only delegate and ignore value; the others use both after
        // casting.
        when (ordinal) {
            0 -> {
                val view = delegate as BannerView
                val hasRemovedAds = value as Boolean
                // A false value does nothing, so the banner keeps its child views; true logs and
                // clears them.
                if (hasRemovedAds) {
                    dependencies(view.context).logScope.log("BannerView", "Banner ad onResume hasRemovedAds -> $hasRemovedAds")
                    view.removeAllViews()
                }
                return Unit
            }

            2 -> {
                val query = delegate as ChannelQueries.PlaybackSpeedByIdQuery<*>
                val statement = value as SqlPreparedStatement
                // SQLDelight statement indexes start at 0, so the id fills the query's first
                // placeholder.
                statement.bindString(0, query.id)
                return Unit
            }

            3 -> {
                val query = delegate as DirectoryQueries.ByIdQuery<*>
                val statement = value as SqlPreparedStatement
                // Same binding as ordinal 2, for the directory lookup by id.
                statement.bindString(0, query.id)
                return Unit
            }

            4 -> {
                val ids = delegate as Collection<*>
                val statement = value as SqlPreparedStatement
                // Each id is bound at its position in iteration order, so the collection's size
                // must match the placeholders generated for it; ids a, b, c go to indexes 0, 1, 2.
                // An empty collection binds nothing, and a non-String element throws
                // ClassCastException.
                ids.forEachIndexed { index, id ->
                    statement.bindString(index, id as String)
                }
                return Unit
            }

            5 -> {
                val query = delegate as ItemQueries.PossibleDuplicateQuery<*>
                val statement = value as SqlPreparedStatement
                // The order matters: guid, link, channelId, title and prunedTitle fill parameters 0
                // to 4, as in the query's SQL.
                statement.bindString(0, query.guid)
                statement.bindString(1, query.link)
                statement.bindString(2, query.channelId)
                statement.bindString(3, query.title)
                statement.bindString(4, query.prunedTitle)
                return Unit
            }

            6 -> {
                val holder = delegate as ActivityHolder
                // Success needs no action; on Failure the holder's activity, which must be a
                // BaseActivity, shows the failure reasons.
                when (val result = value as TypedBase<*>) {
                    is Success -> Unit
                    is Failure -> (holder.activity as BaseActivity).showFailureReasons(result.reasons)
                }
                return Unit
            }

            7 -> {
                val activity = delegate as RssReaderChannelsActivity
                val holder = value as AdapterDelegateViewHolder<*>
                val itemView = holder.itemView
                // missingId names the view currently being looked up, so the lookups stop at the
                // first null and the exception below reports that id: with icon and moveDown
                // present but moveUp absent, the error names moveUp.
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<TextIconView>(itemView, R.id.icon)
                if (icon != null) {
                    missingId = R.id.moveDown
                    val moveDown = ViewBindings.findChildViewById<TextIconView>(itemView, R.id.moveDown)
                    if (moveDown != null) {
                        missingId = R.id.moveUp
                        val moveUp = ViewBindings.findChildViewById<TextIconView>(itemView, R.id.moveUp)
                        if (moveUp != null) {
                            missingId = R.id.name
                            val name = ViewBindings.findChildViewById<PrimaryTextView>(itemView, R.id.name)
                            if (name != null) {
                                missingId = R.id.settings
                                val settings = ViewBindings.findChildViewById<TextIconView>(itemView, R.id.settings)
                                if (settings != null) {
                                    // The root cast requires the item layout to be a LinearLayout;
                                    // any other root type throws ClassCastException.
                                    val binding = ChannelItemBinding(
                                        itemView as android.widget.LinearLayout,
                                        icon,
                                        moveDown,
                                        moveUp,
                                        name,
                                        settings,
                                    )
                                    // Each bound holder gets a new disposable, which is handed to
                                    // the recycle callback registered on the same holder.
                                    val compositeDisposable = CompositeDisposable()
                                    holder.onViewRecycled(DisposeAction(compositeDisposable, 1))
                                    // Registers the per-bind work with ordinal 3, capturing the
                                    // activity, the binding and the holder.
                                    holder.bind(AdapterBindLambda(activity, binding, holder, 3))
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name of the missing id for the
                // message.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            8 -> {
                val binding = delegate as ImageProgressBinding
                // Only hides the progress view; value is ignored.
                binding.progress.isVisible = false
                return Unit
            }

            9 -> {
                val context = delegate as Context
                val action = value as Action
                // Returns the action's label resolved against the captured context instead of
                // Unit.
                return action.getLabel(context)
            }

            10 -> {
                val activity = delegate as RssReaderMainActivity
                val component = activity.getDatabase()
                val rssReaderFilter = activity.binding.filterBar.rssReaderFilter
                // Toggle between showing all items and only unread items
                val filter = if (rssReaderFilter.ofType == FilterType.ALL) {
                    rssReaderFilter.copy(ofType = FilterType.UNREAD)
                } else {
                    // From ALL the result is UNREAD; from any other type it is ALL.
                    rssReaderFilter.copy(ofType = FilterType.ALL)
                }
                // preferUnread is true only when the new filter shows unread items, so both
                // settings values agree with the filter applied to the activity.
                val unreadOnly = filter.ofType == FilterType.UNREAD
                val settings = component.settings
                settings.preferUnread = unreadOnly
                settings.setFilter(filter)
                activity.applyFilter(filter)
                return Unit
            }

            12 -> {
                val actionListener = delegate as ActionListener
                val holder = value as AdapterDelegateViewHolder<*>
                val itemView = holder.itemView
                var missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<TextIconView>(itemView, R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<PrimaryTextView>(itemView, R.id.name)
                    if (name != null) {
                        // Builds the binding from the LinearLayout root and the two views found
                        // above.
                        val binding = PrimaryTextBinding(itemView as android.widget.LinearLayout, icon, name, 0)
                        // Registers bind work with ordinal 4, capturing the holder, the binding
                        // and the action listener.
                        holder.bind(AdapterBindLambda(holder, binding, actionListener, 4))
                        return Unit
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            13 -> {
                val view = delegate as CronView
                val localTime = value as LocalTime
                // The picked time replaces the cron's hours and minutes; a null cron stays null.
                view.updateCron { this?.copy(minutes = listOf(localTime.minute), hours = listOf(localTime.hour)) }
                return Unit
            }

            else -> {
                // Ordinal 14; every ordinal not listed above lands here.
                val constructor = delegate as Constructor<*>
                val cause = value as Throwable
                // The constructor must take no parameters, and a constructor that already sets a
                // cause makes initCause throw IllegalStateException. The new throwable is
                // returned, not thrown, with value as its cause.
                val throwable = constructor.newInstance() as Throwable
                throwable.initCause(cause)
                return throwable
            }

        }
    }
}
