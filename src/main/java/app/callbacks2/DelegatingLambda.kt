package app.callbacks2

import android.content.Context
import android.widget.LinearLayout
import android.widget.Space
import app.channels.items.AdapterDelegate
import app.channels.items.DrawerItemBinder
import app.channels.items.DrawerListener
import app.channels.items.RecycleLambda
import app.core.findChildView
import app.db.ParamBinder
import app.db.SqlCursor
import app.di.appComponent
import app.feature.callbacks.LocalesClickListener
import app.rssreader.ChannelQueries
import app.rssreader.FetchFailureReason
import app.rx.addDisposable
import app.rx.clicks
import app.rx.subscribeOnNext
import app.schedule.DurationComponentValue
import app.schedule.DurationFormatter2
import app.serialization.DescriptorBuilder
import app.serialization.SubtypeSerializer
import app.util.formatString
import app.util.getFeedErrorString
import app.viewbinding.DrawerItemBinding
import app.viewbinding.TextInputDialogBinding
import com.vanniktech.feature.billing.SupportMePreference
import com.vanniktech.feature.languages.LocalesActivity
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Button
import com.vanniktech.ui.ContextUtils
import com.vanniktech.ui.Divider
import com.vanniktech.ui.ImageView
import com.vanniktech.ui.OutlineButton
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextIconView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import scheduler.Schedulers
import java.lang.reflect.Constructor
import java.util.concurrent.TimeUnit

/**
 * Single [Function1] that runs one of several callbacks, chosen by [kind], with [target] as the captured value.
 */
class DelegatingLambda(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts target and p1 to the types its kind expects, so a mismatched pair fails
     * with ClassCastException. Any kind other than 0 to 9 falls through to the serializer branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A failed support-me purchase query is logged and a retry toast is shown, and the
                // error is not rethrown.
                val preference = target as SupportMePreference
                val throwable = p1 as Throwable
                val context = preference.context
                appComponent(context).logger().error("preferenceSupportMe", "Failed to query support me in app purchases", throwable)
                ContextUtils.showToast(R.string.error_retry, context)
                return Unit
            }
            1 -> {
                val activity = target as LocalesActivity
                val holder = p1 as AdapterDelegate
                val itemView = holder.itemView
                // Id of the view that is reported when a lookup fails.
                var missingId = R.id.contribute
                // Views are looked up in a fixed order, and missingId moves on before each lookup,
                // so the thrown message names the first view that was not found.
                val contribute = findChildView(R.id.contribute, itemView) as PrimaryTextView?
                if (contribute != null) {
                    missingId = R.id.contributeButton
                    val contributeButton = findChildView(R.id.contributeButton, itemView) as Button?
                    if (contributeButton != null) {
                        missingId = R.id.resetButton
                        val resetButton = findChildView(R.id.resetButton, itemView) as OutlineButton?
                        if (resetButton != null) {
                            itemView as LinearLayout
                            // Clicks on either contribute view share one stream. Only the first
                            // click in each one-second window gets through, and it is delivered on
                            // the main thread.
                            val clickEvents = Observable.merge(clicks(contribute), clicks(contributeButton))
                                .throttleFirst(1L, TimeUnit.SECONDS, Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                            val subscription = subscribeOnNext(clickEvents, SwitchingLambda(activity, 3))
                            // The subscription is added to the activity's disposables, not the
                            // item's.
                            addDisposable(activity.disposables, subscription)
                            resetButton.setOnClickListener(LocalesClickListener())
                            return Unit
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
            2 -> {
                val query = target as ChannelQueries.AllByIdsQuery
                val binder = p1 as ParamBinder
                // Binds each id to its positional query parameter.
                query.ids.forEachIndexed { index, id ->
                    binder.bindString(index, id)
                }
                return Unit
            }
            3 -> {
                val id = target as String
                val binder = p1 as ParamBinder
                // The query has a single parameter, bound at index 0.
                binder.bindString(0, id)
                return Unit
            }
            4 -> {
                val mapper = target as Function2<String, String, Any?>
                val cursor = p1 as SqlCursor
                // Both columns must be non-null; a null value throws NullPointerException.
                val first = cursor.getString(0)!!
                val second = cursor.getString(1)!!
                return mapper(first, second)
            }
            5 -> return (target as Context).getFeedErrorString(p1 as FetchFailureReason)
            6 -> {
                val delegate = target as DrawerListener
                val holder = p1 as AdapterDelegate
                val itemView = holder.itemView
                // Id of the view that is reported when a lookup fails.
                var missingId = R.id.content
                // This is the same ordered lookup as kind 1, so the exception names the first
                // absent child view.
                val content = findChildView(R.id.content, itemView) as LinearLayout?
                if (content != null) {
                    missingId = R.id.directorySpace1
                    val directorySpace1 = findChildView(R.id.directorySpace1, itemView) as Space?
                    if (directorySpace1 != null) {
                        missingId = R.id.directorySpace2
                        val directorySpace2 = findChildView(R.id.directorySpace2, itemView) as Space?
                        if (directorySpace2 != null) {
                            missingId = R.id.divider
                            val divider = findChildView(R.id.divider, itemView) as Divider?
                            if (divider != null) {
                                missingId = R.id.icon
                                val icon = findChildView(R.id.icon, itemView) as ImageView?
                                if (icon != null) {
                                    missingId = R.id.rightIcon
                                    val rightIcon = findChildView(R.id.rightIcon, itemView) as TextIconView?
                                    if (rightIcon != null) {
                                        missingId = R.id.rightText
                                        val rightText = findChildView(R.id.rightText, itemView) as PrimaryTextView?
                                        if (rightText != null) {
                                            missingId = R.id.subtitle
                                            val subtitle = findChildView(R.id.subtitle, itemView) as PrimaryTextView?
                                            if (subtitle != null) {
                                                missingId = R.id.title
                                                val title = findChildView(R.id.title, itemView) as PrimaryTextView?
                                                if (title != null) {
                                                    val binding = DrawerItemBinding(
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
                                                    // One container is handed to both the recycle
                                                    // callback and the binder, so both work on the same
                                                    // subscriptions.
                                                    val disposables = CompositeDisposable()
                                                    holder.onViewRecycled(RecycleLambda(disposables, 0))
                                                    holder.bind(DrawerItemBinder(binding, holder, disposables, delegate))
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
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
            }
            7 -> {
                val formatter = target as DurationFormatter2
                val component = p1 as DurationComponentValue
                val strings = formatter.stringsFor(component.unit)
                val value = component.value
                // Only a value of exactly 1 uses the singular string; 0, 2 and every other value
                // use the plural.
                return if (value == 1L) {
                    formatString(strings.singular, arrayOf<Any?>(value))
                } else {
                    formatString(strings.plural, arrayOf<Any?>(value))
                }
            }
            8 -> {
                val binding = target as TextInputDialogBinding
                val text = p1 as CharSequence
                (binding.positiveButton as PrimaryTextView).isEnabled = !text.isBlank()
                return Unit
            }
            9 -> {
                val constructor = target as Constructor<*>
                val throwable = p1 as Throwable
                // Builds a new throwable of the constructor's type from the original's message and
                // the original itself. The constructor must therefore accept exactly those two
                // arguments.
                return constructor.newInstance(throwable.message, throwable) as Throwable
            }
            else -> {
                val serializer = target as SubtypeSerializer
                val builder = p1 as DescriptorBuilder
                // Every named subtype becomes a non-optional element, added in the map's iteration
                // order.
                for ((name, subSerializer) in serializer.serializersByName) {
                    builder.element(name, subSerializer.descriptor, emptyList(), false)
                }
                return Unit
            }
        }
    }
}
