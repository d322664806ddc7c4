package app.callbacks2

import android.app.Activity
import android.os.Build
import android.os.LocaleList
import androidx.lifecycle.lifecycleScope
import app.billing.BillingState
import app.billing.InAppPurchase
import app.billing.Inventory
import app.billing.Product
import app.dialogs.PlayerDialogFragment
import app.email.composeEmail
import app.feature.featureComponent
import app.languages.LanguageTag
import app.playbilling.GooglePlayBilling
import app.preferences2.ColorListBinder
import app.rssreader.ChannelQueries
import app.rssreader.getDatabase
import binding.ActivityBinding
import binding.PreferenceBinding
import binding.RecyclerBinding
import com.android.billingclient.api.Purchase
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
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.ui.Color
import com.vanniktech.ui.showToast
import com.vanniktech.ui.showToastFromResource
import kotlinx.coroutines.launch
import java.lang.reflect.Constructor
import java.util.Locale

/**
 * One callable for many call sites, chosen by kind. The type of captured and of arg must match
 * that kind, or the cast throws ClassCastException. Any kind above 14 treats captured as a
 * Constructor taking a single Throwable.
 */
internal class BillingLambda(val captured: Any?, val kind: Int) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? = when (kind) {
    // A product matches when its sku equals either config.sku or config.description. Null values
    // are dropped first and never match.
    0 -> { val config = captured as BillingConfig; val product = arg as Product; setOfNotNull(config.sku, config.description).contains(product.sku) }
    1 -> { val inventory = captured as Inventory; val state = arg as BillingState; inventory to state }
    // A null state and SUBSCRIPTION show no toast.
    2 -> { val preference = captured as SupportMePreference; val state = arg as Billing.PurchaseState?; when (state) { null -> Unit; Billing.PurchaseState.BILLING_NOT_SUPPORTED -> showToast(R.string.billing_not_supported, preference.context); Billing.PurchaseState.IN_APP_PRODUCT -> showToastFromResource(R.string.thank_you, preference.context); Billing.PurchaseState.SUBSCRIPTION -> Unit }; Unit }
    3 -> {
      val activity = captured as LocalesActivity
      // API 24 and up reports every user locale in order. Older versions report only the
      // configuration locale, falling back to the JVM default.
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
        activity.featureComponent().errorReporter().report("Locales", message, UnsupportedOperationException(message))
      }
      val appInfo = activity.featureComponent().appInfo()
      activity.composeEmail("[${appInfo.name}] Languages - ${languageTags.joinToString(", ")}", null, emptyList())
      Unit
    }
    4 -> { val activity = captured as ColorPreferencePickerActivity; val holder = arg as AdapterDelegateViewHolder<*>; val binding = RecyclerBinding.bind(holder.itemView); holder.bind(ColorListBinder(activity, binding, holder)); Unit }
    // A null callback makes this a no-op. Arg is only cast, never used.
    5 -> { val callback = captured as (() -> Any?)?; arg as Void?; callback?.invoke(); Unit }
    6 -> { val query = captured as ChannelQueries.ChannelByUrlQuery; val statement = arg as o5.e_2; statement.b(0, query.url); Unit }
    // The filter is saved before RESULT_OK is set, so the caller sees a stored filter.
    7 -> { val activity = captured as RssReaderFilterActivity; activity.getDatabase().channelSettingsQueries.saveFilter(activity.rssReaderFilter); activity.setResult(Activity.RESULT_OK); activity.finish(); Unit }
    8 -> { val service = captured as RssReaderItemDownloadBackgroundService; arg as Long; service.mediaPlayer().isPlaying }
    // Non-numeric input becomes 100 and is then clamped to 10..500. For example, "700" gives 500
    // and "abc" gives 100. The same value is stored and applied to the web view.
    9 -> { val activity = captured as RssReaderWebActivity; val string = arg as String; val database = activity.getDatabase(); val textZoom = (string.toIntOrNull() ?: 100).coerceIn(10, 500); database.channelSettingsQueries.saveTextZoom(textZoom); activity.binding?.webView?.settings?.textZoom = textZoom; Unit }
    // The coroutine starts only when there are unread items.
    10 -> { val activity = captured as RssReaderMainActivity; val items = activity.numberOfUnreadItems(); if (items.isNotEmpty()) { activity.lifecycleScope.launch { activity.showUnreadItems(items) } }; Unit }
    // Gives one InAppPurchase per product id. All of them share the purchase token, time and
    // quantity.
    11 -> { val billing = captured as GooglePlayBilling; val purchase = arg as Purchase; purchase.products.map { productId -> InAppPurchase(billing.context.packageName, productId, purchase.purchaseToken, purchase.purchaseTime, purchase.quantity) } }
    12 -> { val dialog = captured as PlayerDialogFragment; dialog.deleteSubject.onComplete(); dialog.dismiss(); Unit }
    13 -> { val binding = captured as ActivityBinding; val string = arg as String; string to Color(binding.colorPickerView.color) }
    // Surrounding whitespace is trimmed, so input of only spaces gives an empty string.
    14 -> { val binding = captured as PreferenceBinding; arg as Unit; binding.editText.text.toString().trim() }
    else -> { val constructor = captured as Constructor<*>; constructor.newInstance(arg as Throwable) as Throwable }
  }
}
