/*
 * Packs several unrelated callbacks into one Function1, so a single class can stand in for each of
 * them. The caller fixes kind and the captured target at construction, and invoke later casts both
 * target and its argument to the types that kind needs. The branches report a failed purchase
 * query, bind positional parameters of prepared statements, and map a two-column cursor row.
 * Others build a drawer item's view binding and hook its bind and recycle callbacks, pick a
 * singular or plural duration text, or rebuild a Throwable through a reflective constructor. No
 * state is kept between calls beyond the two constructor values.
 */
package app.callbacks2

import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import app.channels.items.DrawerItemBinder
import app.channels.items.DrawerListener
import app.rssreader.channels.DisposeAction
import androidx.viewbinding.ViewBindings
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement
import app.settings.FeedLogger
import app.rssreader.ChannelQueries
import app.schedule.DurationComponentValue
import app.schedule.DurationFormatter2
import viewbinding.DrawerItemViewBinding
import com.vanniktech.feature.billing.SupportMePreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.showToast
import com.vanniktech.ui.Divider
import com.vanniktech.ui.ImageView
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextIconView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.reflect.Constructor

/**
 * Single [Function1] that runs one of several callbacks, chosen by [kind], with [target] as the captured value.
 */
class DelegatingLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts target and p1 to the types its kind expects, so a mismatched pair fails
     * with ClassCastException. Any kind other than 0, 2, 3, 4, 6 and 7 takes the constructor branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val preference = target as SupportMePreference
                val throwable = p1 as Throwable
                // The preference's own context supplies both the logger and the toast, and the
                // error is logged before the retry toast is shown.
                val context = preference.context
                FeedLogger.logger(context).error("preferenceSupportMe", "Failed to query support me in app purchases", throwable)
                context.showToast(R.string.error_retry)
                return Unit
            }
            2 -> {
                // The size of the ids list decides how many parameters are bound; with an empty
                // list nothing is bound at all.
                val query = target as ChannelQueries.AllByIdsQuery<*>
                val binder = p1 as SqlPreparedStatement
                // Binds each id to its positional query parameter.
                query.ids.forEachIndexed { index, id ->
                    binder.bindString(index, id)
                }
                return Unit
            }
            3 -> {
                val id = target as String
                val binder = p1 as SqlPreparedStatement
                // Index 0 is the first positional parameter, the same zero-based indexing the id
                // list uses above.
                binder.bindString(0, id)
                return Unit
            }
            4 -> {
                val mapper = target as Function2<String, String, Any?>
                val cursor = p1 as SqlCursor
                // Both columns must be non-null; a null in column 0 or 1 throws
                // NullPointerException from the !! before the mapper runs.
                val first = cursor.getString(0)!!
                val second = cursor.getString(1)!!
                // Whatever the mapper returns is passed back unchanged as this callback's result.
                return mapper(first, second)
            }
            6 -> {
                val delegate = target as DrawerListener
                val holder = p1 as AdapterDelegateViewHolder<*>
                val itemView = holder.itemView
                // Id of the view that is reported when a lookup fails.
                var missingId = R.id.content
                // Each required child is looked up in turn, and the next lookup runs only when the
                // previous one found its view. missingId is advanced just before each lookup, so
                // if content and directorySpace1 are found but directorySpace2 is not, the thrown
                // message names directorySpace2.
                val content = ViewBindings.findChildViewById<View>(itemView, R.id.content) as LinearLayout?
                if (content != null) {
                    missingId = R.id.directorySpace1
                    val directorySpace1 = ViewBindings.findChildViewById<View>(itemView, R.id.directorySpace1) as Space?
                    if (directorySpace1 != null) {
                        missingId = R.id.directorySpace2
                        val directorySpace2 = ViewBindings.findChildViewById<View>(itemView, R.id.directorySpace2) as Space?
                        if (directorySpace2 != null) {
                            missingId = R.id.divider
                            val divider = ViewBindings.findChildViewById<View>(itemView, R.id.divider) as Divider?
                            if (divider != null) {
                                missingId = R.id.icon
                                val icon = ViewBindings.findChildViewById<View>(itemView, R.id.icon) as ImageView?
                                if (icon != null) {
                                    missingId = R.id.rightIcon
                                    val rightIcon = ViewBindings.findChildViewById<View>(itemView, R.id.rightIcon) as TextIconView?
                                    if (rightIcon != null) {
                                        missingId = R.id.rightText
                                        val rightText = ViewBindings.findChildViewById<View>(itemView, R.id.rightText) as PrimaryTextView?
                                        if (rightText != null) {
                                            missingId = R.id.subtitle
                                            val subtitle = ViewBindings.findChildViewById<View>(itemView, R.id.subtitle) as PrimaryTextView?
                                            if (subtitle != null) {
                                                missingId = R.id.title
                                                val title = ViewBindings.findChildViewById<View>(itemView, R.id.title) as PrimaryTextView?
                                                if (title != null) {
                                                    // The root itself must be a LinearLayout, otherwise
                                                    // this cast throws ClassCastException even though
                                                    // every child view was found.
                                                    val binding = DrawerItemViewBinding(
                                                        itemView as LinearLayout,
                                                        content,
                                                        directorySpace1,
                                                        directorySpace2,
                                                        divider,
                                                        icon,
                                                        rightIcon,
                                                        rightText,
                                                        subtitle,
                                                        title,
                                                    )
                                                    // One CompositeDisposable is created per holder
                                                    // setup and shared by the recycle hook and the
                                                    // binder, so both act on the same instance.
                                                    val disposables = CompositeDisposable()
                                                    holder.onViewRecycled { DisposeAction(disposables, 0).invoke() }
                                                    holder.bind { DrawerItemBinder(binding, holder, disposables, delegate).invoke(it) }
                                                    return Unit
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id held in
                // missingId into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
            7 -> {
                val formatter = target as DurationFormatter2
                val component = p1 as DurationComponentValue
                val strings = formatter.formatterFor(component.durationComponent)
                val value = component.value
                // Only exactly 1 takes the singular text; 0, 2 or a negative value take the
                // plural, e.g. value 3 gives strings.plural formatted with 3.
                return if (value == 1L) {
                    strings.singular.format(value)
                } else {
                    strings.plural.format(value)
                }
            }
            else -> {
                // The constructor must take a message and a cause in that order; reflection throws
                // IllegalArgumentException for a mismatched signature and wraps anything the
                // constructor throws in InvocationTargetException. The cast below also requires
                // the built class to extend Throwable.
                val constructor = target as Constructor<*>
                val throwable = p1 as Throwable
                return constructor.newInstance(throwable.message, throwable) as Throwable
            }
        }
    }
}
