/*
 * Packs many small callbacks into one function object, with the integer kind picking a branch that
 * casts captured and arg to the types it needs. Branches cover billing product matching and
 * purchase toasts, emailing the device locales, binding a colour list, binding an SQL parameter,
 * saving the filter and text zoom settings, showing unread items, closing a dialog and reading
 * dialog input. Side-effect branches return Unit; the others return a Boolean, Pair, String or
 * Throwable.
 */
package app.callbacks2

import android.app.Activity
import android.os.Build
import android.os.LocaleList
import androidx.lifecycle.lifecycleScope
import app.dialogs.PlayerDialogFragment
import app.preferences2.ColorListBinder
import app.rssreader.ChannelQueries
import app.rssreader.getDatabase
import app.cash.sqldelight.db.SqlPreparedStatement
import app.rssreader.ui.sendEmail
import app.settings.FeedLogger
import binding.ColorPickerBinding
import binding.RecyclerBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.billing.Billing
import com.vanniktech.feature.billing.BillingConfig
import com.vanniktech.feature.billing.SupportMePreference
import com.vanniktech.feature.languages.LocalesActivity
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.databinding.DialogSingleLineBinding
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.ui.Color
import com.vanniktech.ui.getAppName
import com.vanniktech.ui.showToast
import kotlinx.coroutines.launch
import java.lang.reflect.Constructor
import java.util.Locale
import locale.LanguageTag

/**
 * One callable for many call sites, chosen by kind. The type of captured and of arg must match
 * that kind, or the cast throws ClassCastException. Any other kind (1, 11, above 14) treats captured as a
 * Constructor taking a single Throwable.
 */
internal class BillingLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? = when (kind) {
    // A product matches when its sku equals either config.sku or config.description. Null values
    // are dropped first and never match. The store stand-in names a product by its sku.
    0 -> { val config = captured as BillingConfig; val product = arg as String; setOfNotNull(config.sku, config.description).contains(product) }
    // A null state and NOT_PURCHASED show no toast.
    2 -> { val preference = captured as SupportMePreference; val state = arg as Billing.PurchaseState?; when (state) { null -> Unit; Billing.PurchaseState.BILLING_NOT_SUPPORTED -> preference.context.showToast(R.string.billing_not_supported); Billing.PurchaseState.PURCHASED -> preference.context.showToast(R.string.thanks_for_support); Billing.PurchaseState.NOT_PURCHASED -> Unit }; Unit }
    3 -> {
      val activity = captured as LocalesActivity
      // On API 24 and above, LocaleList gives every preferred locale in order. Older versions
      // expose only the configuration locale, falling back to the JVM default when it is null.
      val locales = if (Build.VERSION.SDK_INT >= 24) {
        val localeList = LocaleList.getDefault()
        (0 until localeList.size()).map { localeList.get(it) }
      } else {
        listOf(activity.resources.configuration.locale ?: Locale.getDefault())
      }
      val languageTags = locales.map { it.toLanguageTag() }
      // Tags that have no known language are reported.
      val unknownLanguageTags = languageTags.filter { LanguageTag.parse(it) == null }
      if (unknownLanguageTags.isNotEmpty()) {
        val message = "Unknown locales:\n" + unknownLanguageTags.joinToString("\n")
        // The error is only logged, and the email is still sent with every tag, known or unknown.
        FeedLogger.logger(activity).error("Locales", message, UnsupportedOperationException(message))
      }
      val appName = getAppName(activity)
      // The subject lists all tags, for example "[App] Languages - en-US, de-DE" for two locales.
      activity.sendEmail("[$appName] Languages - ${languageTags.joinToString(", ")}", null, emptyList())
      Unit
    }
    // Binds the recycler layout from the holder's existing item view and registers a
    // ColorListBinder as the holder's bind callback, cast to a list-taking function.
    4 -> { val activity = captured as ColorPreferencePickerActivity; val holder = arg as AdapterDelegateViewHolder<*>; val binding = RecyclerBinding.bind(holder.itemView); @Suppress("UNCHECKED_CAST") holder.bind(ColorListBinder(activity, binding, holder) as (List<Any>) -> Unit); Unit }
    // A null callback does nothing; arg is only cast to Void?, so it must be null.
    5 -> { val callback = captured as (() -> Any?)?; arg as Void?; callback?.invoke(); Unit }
    // Fills parameter index 0 of the prepared statement with the query's url.
    6 -> { val query = captured as ChannelQueries.ChannelByUrlQuery<*>; val statement = arg as SqlPreparedStatement; statement.bindString(0, query.url); Unit }
    // The filter is stored before RESULT_OK is set and the activity finishes, so the setting is
    // written before the screen closes.
    7 -> { val activity = captured as RssReaderFilterActivity; activity.getDatabase().settings.setFilter(activity.rssReaderFilter); activity.setResult(Activity.RESULT_OK); activity.finish(); Unit }
    // Returns whether the service's media player is currently playing.
    8 -> { val service = captured as RssReaderItemDownloadBackgroundService; arg as Long; service.mediaPlayer().isPlaying }
    // Non-numeric text falls back to 100 and the value is clamped to 10..500, so "800" becomes 500
    // and "abc" becomes 100. The value is stored in settings and applied to the web view only when
    // the binding exists.
    9 -> { val activity = captured as RssReaderWebActivity; val string = arg as String; val database = activity.getDatabase(); val textZoom = (string.toIntOrNull() ?: 100).coerceIn(10, 500); database.settings.textZoom = textZoom; activity.binding?.webView?.settings?.textZoom = textZoom; Unit }
    // Unread items are counted on the calling thread. Only showing them is launched in the
    // lifecycle scope, and nothing is launched when the list is empty.
    10 -> { val activity = captured as RssReaderMainActivity; val items = activity.numberOfUnreadItems(); if (items.isNotEmpty()) { activity.lifecycleScope.launch { activity.showUnreadItems(items) } }; Unit }
    // Completes deleteSubject before dismissing, so subscribers are signalled before the dialog
    // goes away.
    12 -> { val dialog = captured as PlayerDialogFragment; dialog.deleteSubject.onComplete(); dialog.dismiss(); Unit }
    // Pairs the given string with the picker's current colour.
    13 -> { val binding = captured as ColorPickerBinding; val string = arg as String; string to Color(binding.picker.color) }
    // Returns the edit text content with leading and trailing whitespace removed.
    14 -> { val binding = captured as DialogSingleLineBinding; arg as Unit; binding.editText.text.toString().trim() }
    else -> { val constructor = captured as Constructor<*>; constructor.newInstance(arg as Throwable) as Throwable }
  }
}
