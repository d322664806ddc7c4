package app.actions

import android.content.Context
import app.cash.sqldelight.db.SqlPreparedStatement
import billing.ActivityHolder
import billing.PlayBillingClient
import binding.MultiLayoutBinding
import binding.PrimaryTextBinding
import app.callbacks2.AdapterBindLambda
import app.callbacks.MultiCallback
import colorpicker.ColorPickerConfig
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.ads.BannerView
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity
import com.vanniktech.feature.rssreader.channels.RssReaderChannelsActivity
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.ui.Action
import com.vanniktech.ui.Button
import com.vanniktech.ui.CronView
import com.vanniktech.ui.LinearLayout
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.TextIconView
import com.vanniktech.ui.view.ColorPickerView
import core.DisposeAction
import core.dependencies
import cron.CronUpdate
import app.filter.FilterType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.reflect.Constructor
import kotlinx.datetime.LocalTime
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import lambdas.PurchaseLambda
import purchases.PurchaseFlow
import app.rssreader.ChannelQueries
import app.rssreader.DirectoryQueries
import app.rssreader.Failure
import app.rssreader.ItemQueries
import app.rssreader.Success
import app.rssreader.TypedBase
import rssreader.rssReaderComponent
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import utils.showError
import viewbinding.ChannelItemBinding
import viewbinding.ImageProgressBinding
import views.findChildViewById
import views.setVisible

/**
 * Single-argument callback whose behaviour is selected by [ordinal], applied to the captured [delegate].
 */
class DelegateLambda(
    val delegate: Any?,
    val ordinal: Int,
) : (Any?) -> Any? {
    /**
     * ordinal fixes the runtime types of delegate and value; a mismatch throws ClassCastException.
     * Every branch returns Unit except 9, 11 and 14.
     */
    override fun invoke(value: Any?): Any? {
        // A shared empty annotation list used for descriptor elements and annotations.
        val emptyValues = emptyList<Annotation>()

        when (ordinal) {
            0 -> {
                val view = delegate as BannerView
                val hasRemovedAds = value as Boolean
                // Only true clears the banner; false leaves its views in place.
                if (hasRemovedAds) {
                    dependencies(view.context).logger().log("BannerView", "Banner ad onResume hasRemovedAds -> $hasRemovedAds")
                    view.removeAllViews()
                }
                return Unit
            }

            1 -> {
                val activity = delegate as ColorPreferencePickerActivity
                val holder = value as AdapterDelegateViewHolder<*>
                val itemView = holder.itemView
                // missingId follows each lookup, so the exception names the first required view
                // that is absent.
                var missingId = R.id.colorPickerView
                val colorPickerView = findChildViewById(R.id.colorPickerView, itemView) as ColorPickerView?
                if (colorPickerView != null) {
                    missingId = R.id.save
                    val save = findChildViewById(R.id.save, itemView) as Button?
                    if (save != null) {
                        val binding = MultiLayoutBinding(itemView as LinearLayout, colorPickerView, save, 1)
                        val theming = activity.theming
                        val color = theming.primaryColor()
                        colorPickerView.bind(theming, ColorPickerConfig(), color)
                        holder.bind(MultiCallback(2, activity, binding))
                        return Unit
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                val query = delegate as ChannelQueries.PlaybackSpeedByIdQuery
                val statement = value as SqlPreparedStatement
                // Parameter indexes are zero-based.
                statement.bindString(0, query.id)
                return Unit
            }

            3 -> {
                val query = delegate as DirectoryQueries.ByIdQuery
                val statement = value as SqlPreparedStatement
                statement.bindString(0, query.id)
                return Unit
            }

            4 -> {
                val ids = delegate as Collection<*>
                val statement = value as SqlPreparedStatement
                // Each id is bound at its iteration position, 0 to size - 1. A non-String element
                // throws.
                ids.forEachIndexed { index, id ->
                    statement.bindString(index, id as String)
                }
                return Unit
            }

            5 -> {
                val query = delegate as ItemQueries.PossibleDuplicateQuery
                val statement = value as SqlPreparedStatement
                // The order matters: channelId, guid, link, title and content fill parameters 0 to
                // 4.
                statement.bindString(0, query.channelId)
                statement.bindString(1, query.guid)
                statement.bindString(2, query.link)
                statement.bindString(3, query.title)
                statement.bindString(4, query.content)
                return Unit
            }

            6 -> {
                val holder = delegate as ActivityHolder
                // Success is ignored. Failure shows an error and requires holder.activity to be a
                // BaseActivity.
                when (val result = value as TypedBase) {
                    is Success -> Unit
                    is Failure -> showError(holder.activity as BaseActivity, result.error)
                }
                return Unit
            }

            7 -> {
                val activity = delegate as RssReaderChannelsActivity
                val holder = value as AdapterDelegateViewHolder<*>
                val itemView = holder.itemView
                // Views are checked in the order icon, moveDown, moveUp, name, settings. The first
                // missing one is reported.
                var missingId = R.id.icon
                val icon = findChildViewById(R.id.icon, itemView) as TextIconView?
                if (icon != null) {
                    missingId = R.id.moveDown
                    val moveDown = findChildViewById(R.id.moveDown, itemView) as TextIconView?
                    if (moveDown != null) {
                        missingId = R.id.moveUp
                        val moveUp = findChildViewById(R.id.moveUp, itemView) as TextIconView?
                        if (moveUp != null) {
                            missingId = R.id.name
                            val name = findChildViewById(R.id.name, itemView) as PrimaryTextView?
                            if (name != null) {
                                missingId = R.id.settings
                                val settings = findChildViewById(R.id.settings, itemView) as TextIconView?
                                if (settings != null) {
                                    val binding = ChannelItemBinding(
                                        itemView as android.widget.LinearLayout,
                                        icon,
                                        moveDown,
                                        moveUp,
                                        name,
                                        settings,
                                        1,
                                    )
                                    // A new CompositeDisposable per bound holder, registered
                                    // through onViewRecycled.
                                    val compositeDisposable = CompositeDisposable()
                                    holder.onViewRecycled(DisposeAction(compositeDisposable, 1))
                                    holder.bind(AdapterBindLambda(activity, binding, holder, 3))
                                    return Unit
                                }
                            }
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            8 -> {
                val binding = delegate as ImageProgressBinding
                binding.progressBar.setVisible(false)
                return Unit
            }

            9 -> {
                val context = delegate as Context
                val action = value as Action
                return action.label(context)
            }

            10 -> {
                val activity = delegate as RssReaderMainActivity
                val component = rssReaderComponent(activity)
                val rssReaderFilter = activity.binding.filterBar.rssReaderFilter
                // Toggle between showing all items and only unread items
                val filter = if (rssReaderFilter.type == FilterType.ALL) {
                    rssReaderFilter.copy(type = FilterType.UNREAD)
                } else {
                    rssReaderFilter.copy(type = FilterType.ALL)
                }
                // Any type other than ALL toggles to ALL. unreadOnly is derived from the new
                // filter, so the stored flag always matches it.
                val unreadOnly = filter.type == FilterType.UNREAD
                val settings = component.settings
                settings.setUnreadOnly(unreadOnly)
                settings.setFilter(filter)
                activity.applyFilter(filter)
                return Unit
            }

            11 -> {
                val purchased = delegate as PurchaseFlow
                val client = value as PlayBillingClient
                // Observable.create is lazy, so PurchaseLambda runs only once something
                // subscribes.
                return Observable.create(PurchaseLambda(18, client, purchased))
            }

            12 -> {
                val actionListener = delegate as ActionListener
                val holder = value as AdapterDelegateViewHolder<*>
                val itemView = holder.itemView
                var missingId = R.id.icon
                val icon = findChildViewById(R.id.icon, itemView) as TextIconView?
                if (icon != null) {
                    missingId = R.id.name
                    val name = findChildViewById(R.id.name, itemView) as PrimaryTextView?
                    if (name != null) {
                        val binding = PrimaryTextBinding(itemView as android.widget.LinearLayout, icon, name, 0)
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
                view.updateCron(CronUpdate(localTime, 8))
                return Unit
            }

            14 -> {
                val constructor = delegate as Constructor<*>
                val cause = value as Throwable
                // The class must have a no-argument constructor. The new throwable gets value as
                // its cause and is returned, not thrown.
                val throwable = constructor.newInstance() as Throwable
                throwable.initCause(cause)
                return throwable
            }

            15 -> {
                val serializer = delegate as PolymorphicSerializer<*>
                val builder = value as ClassSerialDescriptorBuilder
                // Element 0 is "type" as a String. Element 1 is "value", a contextual descriptor
                // named after the base class, e.g. "kotlinx.serialization.Polymorphic<Shape>".
                // Neither element is optional.
                builder.element("type", String.serializer().descriptor, emptyValues, false)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                    ),
                    emptyValues,
                    false,
                )
                builder.annotations = serializer._annotations
                return Unit
            }

            16 -> {
                // delegate is ignored; this only resets annotations to empty.
                val builder = value as ClassSerialDescriptorBuilder
                builder.annotations = emptyValues
                return Unit
            }

            else -> {
                // Every ordinal not listed above lands here, including negatives. Elements first,
                // second and third take indexes 0 to 2 from the three component serializers.
                val serializer = delegate as TripleSerializer<*, *, *>
                val builder = value as ClassSerialDescriptorBuilder
                builder.element("first", serializer.aSerializer.descriptor, emptyValues, false)
                builder.element("second", serializer.bSerializer.descriptor, emptyValues, false)
                builder.element("third", serializer.cSerializer.descriptor, emptyValues, false)
                return Unit
            }
        }
    }
}
