package com.vanniktech.rssreader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import app.actions.AdsDelegate
import app.actions.AdsDelegateProvider
import app.rssreader.feed.FeedDependencyFactory
import com.vanniktech.feature.billing.PremiumPreference
import com.vanniktech.feature.billing.RemoveAdsPreference
import com.vanniktech.feature.languages.LanguagesPreference
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.feature.preferences.ContactPreference
import com.vanniktech.ui.Color
import com.vanniktech.ui.ContextUtils
import com.vanniktech.ui.Toolbar
import app.settings.ExportDialogHelper
import core.logger
import app.preferences2.ActivityResultItemFactory
import app.preferences2.BasePreferencesFragment
import app.preferences2.ContactSource
import app.rssreader.PreferencesExport
import rssreader.allProducts
import rssreader.getDatabase
import rssreader.json
import rssreader.removeAdsProduct
import rssreader.toExport
import ui.AccentColor
import app.rssreader.ui.BaseActivity
import ui.getCloseIcon
import ui.getCloseLabelRes
import util.addDisposable
import views.ViewFinder
import java.io.File

/**
 * Settings screen: a toolbar above a frame that hosts SettingsFragment, with the ads delegate
 * bound for the activity's lifetime.
 */
class RssReaderSettingsActivity : BaseActivity(), AdsDelegateProvider {
  /**
   * Unsynchronized lazy, so it must only be touched from one thread; onCreate is its first use.
   */
  override val adsDelegate: AdsDelegate by lazy(LazyThreadSafetyMode.NONE) { FeedDependencyFactory.createAdsDelegate(this) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val rootView = layoutInflater.inflate(R.layout.activity_preferences, null, false)

    // Fails fast and names the missing resource if the layout lacks one of the required views.
    val frameLayout = ViewFinder.findView(R.id.frameLayout, rootView) as FrameLayout?
      ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.frameLayout)}")
    val toolbar = ViewFinder.findView(R.id.toolbar, rootView) as Toolbar?
      ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
    // Assumes the layout's root is a LinearLayout; any other root throws ClassCastException here.
    val root = rootView as LinearLayout

    root.setBackgroundColor(logger(this).theme(this).backgroundColor)

    setContentView(root)
    // supportActionBar stays null until this call, so the title and close-icon setup must come
    // after it.
    setSupportActionBar(toolbar)

    supportActionBar?.let { ViewFinder.setTitle(it, getString(R.string.preferences_title)) }

    supportActionBar?.r(getCloseIcon(this))
    supportActionBar?.q(getCloseLabelRes(this))

    // Adding the subscription to disposables ties its release to the activity's other disposables.
    disposables.addDisposable(adsDelegate.bind(this))

    ExportDialogHelper.attach(this)

    val fragment = SettingsFragment()

    // After recreation the fragment manager restores the tagged fragment itself; adding again
    // would stack a second copy.
    if (supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) == null) {
      supportFragmentManager.beginTransaction().add(frameLayout.id, fragment, SETTINGS_FRAGMENT_TAG).commit()
    }
  }

  /**
   * The home button shows a close icon, so it finishes the screen instead of navigating up.
   */
  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // The non-null cast assumes the tagged fragment was added in onCreate.
    with(supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) as BasePreferencesFragment) {
      // Every preference that can build an item from a result gets the result and decides by
      // requestCode.
      BasePreferencesFragment.flattenPreferences(preferenceScreen)
        .filterIsInstance<ActivityResultItemFactory>()
        .forEach {
          disposables.addDisposable(it.createItemFromResult(this@RssReaderSettingsActivity, requestCode, resultCode, data))
        }
    }
  }

  /**
   * Fills in preference values that cannot be expressed in the XML and supplies the contact
   * attachments.
   */
  class SettingsFragment : BasePreferencesFragment(), ContactSource {
    override fun setupPreferences() {
      // Must run before any findPreference; until the XML is loaded every lookup returns null and
      // the casts below throw.
      addPreferencesFromResource(R.xml.preferences)

      val context = ContextUtils.getActivity(requireActivity())

      // Each cast assumes the XML declares that key with exactly this preference type.
      val colorPreference = findPreference<Preference>("color") as ColorPreference
      context.getDatabase()
      // One swatch per AccentColor entry, in enum order.
      colorPreference.colors = AccentColor.entries
        .map { Color(it.color) }

      (findPreference<Preference>("preferenceLanguages") as LanguagesPreference).languages = "en,de,el,ro,no,cs,pl,in,iw,ko,zh-rCN,zh-rTW,ru,es,pt-rPT,pt-rBR,it,fr,nl,tr,fi,ar,bg,da,et,hu,ja,lt,lv,sk,sl,sv,uk"

      val removeAdsPreference: Preference = findPreference<Preference>("preferenceRemoveAds") as RemoveAdsPreference
      val premiumFeature = removeAdsProduct
      // Strings are resolved against the preference's own context rather than the fragment's.
      val removeAdsContext = removeAdsPreference.context
      removeAdsPreference.title = removeAdsContext.getString(premiumFeature.title)
      removeAdsPreference.summary = removeAdsContext.getString(premiumFeature.summary)

      val premiumPreference = findPreference<Preference>("preferencePremium") as PremiumPreference
      val premium = allProducts
      val premiumContext = premiumPreference.context
      premiumPreference.title = premiumContext.getString(premium.title)
      premiumPreference.summary = premiumContext.getString(premium.summary)
      premiumPreference.features = premium.features

      (findPreference<Preference>("markAllItemAsReadVisible") as CheckBoxPreference).title = getString(R.string.rss_reader_show_button, getString(R.string.rss_reader_mark_all_items_as_read))

      (findPreference<Preference>("preferenceContact") as ContactPreference).contactSource = this
    }

    /**
     * Attaches an OPML export of the database, using exportOpml's result as a file path.
     */
    override fun getAttachmentUris(): List<Uri> = ContextUtils.getActivity(requireActivity()).let { context ->
      listOf(ContextUtils.getFileUri(context, File(context.getDatabase().exportOpml())))
    }

    /**
     * A single entry: the current settings encoded as JSON.
     */
    override fun getExtraInfo(): List<String> {
      val context = requireContext()
      val database = context.getDatabase()

      return listOf(
        json.encodeToString(
          PreferencesExport.serializer(),
          database.settings.toExport(),
        ),
      )
    }
  }

  companion object {
    /**
     * Shared by the add in onCreate and both lookups, so the three must stay in sync.
     */
    private const val SETTINGS_FRAGMENT_TAG = "SettingsFragment"
  }
}
