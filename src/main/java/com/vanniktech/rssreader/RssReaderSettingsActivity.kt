/*
 * Hosts the settings screen. onCreate inflates the preferences layout, turns the toolbar's up
 * button into a close button, starts ads and adds SettingsFragment once under a fixed tag.
 * onActivityResult uses that tag to find the fragment again: a picked backup zip is imported
 * first, then every result is passed to each preference that implements ActivityResultItemFactory.
 * SettingsFragment fills its preferences from XML and product data and, as ContactSource, supplies
 * an OPML export and the serialized settings. Every subscription is added to disposables.
 */
package com.vanniktech.rssreader

import com.vanniktech.feature.preferences.VanniktechPreference
import app.rssreader.prefs.PreferenceActionListener
import app.callbacks.SwitchingCallback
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
import app.actions.FactoryAction
import app.callbacks.ActionDispatcher
import app.export2.ExportErrorHandler
import app.export2.ExportResultHandler
import com.vanniktech.feature.billing.PremiumPreference
import com.vanniktech.feature.billing.RemoveAdsPreference
import com.vanniktech.feature.languages.LanguagesPreference
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.feature.preferences.ContactPreference
import com.vanniktech.ui.Color
import com.vanniktech.ui.getActivity
import com.vanniktech.ui.getFileUri
import com.vanniktech.ui.Toolbar
import app.settings.FeedLogger
import app.preferences2.ActivityResultItemFactory
import app.preferences2.BasePreferencesFragment
import app.preferences2.ContactSource
import app.rssreader.PreferencesExport
import app.rssreader.allProducts
import app.rssreader.getDatabase
import app.rssreader.sharedState
import app.rssreader.removeAdsProduct
import app.rssreader.toSettings
import app.rssreader.ui.AccentColor
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import androidx.viewbinding.ViewBindings.findChildViewById
import app.preferences2.BasePreferencesFragment.Companion.flattenPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class RssReaderSettingsActivity : BaseActivity(), AdsDelegateProvider {
  /**
   * Built on first access in onCreate. NONE skips locking, so this must only be read on one
   * thread. The cast throws if FactoryAction returns another type.
   */
  override val adsDelegate: AdsDelegate by lazy(LazyThreadSafetyMode.NONE) { FactoryAction(this, 3).invoke() as AdsDelegate }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val rootView = layoutInflater.inflate(R.layout.activity_preferences, null, false)

    // findChildViewById returns null for a missing id, so a layout without frameLayout or toolbar
    // fails here, naming the resource, instead of failing later.
    val frameLayout = findChildViewById<FrameLayout>(rootView, R.id.frameLayout)
      ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.frameLayout)}")
    val toolbar = findChildViewById<Toolbar>(rootView, R.id.toolbar)
      ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.toolbar)}")
    val root = rootView as LinearLayout

    root.setBackgroundColor(FeedLogger.dependencies(this).getThemeStyle(this).background)

    setContentView(root)
    setSupportActionBar(toolbar)

    supportActionBar?.applyTitle(getString(R.string.preferences_title))

    // The up arrow is replaced by a close icon, and pressing it reaches onOptionsItemSelected as
    // android.R.id.home.
    supportActionBar?.setHomeAsUpIndicator(closeIcon)
    supportActionBar?.setHomeActionContentDescription(closeLabelRes)

    // initAds may return no Disposable; only a real one is kept with the other subscriptions.
    adsDelegate.initAds(this)?.let { disposables += it }

    applySystemBarColors()

    val fragment = SettingsFragment()

    // After a configuration change the fragment manager restores the old fragment under this tag,
    // so only the first creation adds one and no second copy is stacked.
    if (supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) == null) {
      supportFragmentManager.beginTransaction().add(frameLayout.id, fragment, SETTINGS_FRAGMENT_TAG).commit()
    }
  }

  /**
   * Home (the close icon) finishes the activity and reports the item as handled; every other item
   * goes to the superclass.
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

    // 632: the backup zip picked for the import (PreferenceActionListener's picker).
    val uri = data?.data
    // A cancelled picker, another request code or a missing Uri skips the import, but the result
    // still reaches the preference loop below.
    if (requestCode == 632 && resultCode == RESULT_OK && uri != null) {
      val loadingDialog = LoadingDialog.create(this)
      // The work runs on the io scheduler, and both outcomes reach their handler on the main
      // thread together with the loading dialog.
      disposables += Single.create(ActionDispatcher(0, this, uri))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ ExportResultHandler(this, loadingDialog).invoke(it) }, { ExportErrorHandler(loadingDialog, this, 1).invoke(it) })
    }

    // Runs for every result, including 632. The cast needs the fragment added in onCreate under
    // the same tag and throws if it is absent.
    with(supportFragmentManager.findFragmentByTag(SETTINGS_FRAGMENT_TAG) as BasePreferencesFragment) {
      preferenceScreen.flattenPreferences()
        .filterIsInstance<ActivityResultItemFactory>()
        .forEach {
          // Each matching preference gets the raw codes and data, and the Disposable it returns
          // joins the activity's subscriptions.
          disposables += (it.createItemFromResult(this@RssReaderSettingsActivity, requestCode, resultCode, data))
        }
    }
  }

  class SettingsFragment : BasePreferencesFragment(), ContactSource {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
      // This must run first, because every findPreference below looks up a key from this XML. The
      // casts and !! throw if a key is missing or has another type.
      addPreferencesFromResource(R.xml.preferences)

      val context = requireActivity().getActivity()

      val colorPreference = findPreference<Preference>("color") as ColorPreference
      context.getDatabase()
      colorPreference.colors = AccentColor.entries
        .map { Color(it.color) }

      (findPreference<Preference>("preferenceLanguages") as LanguagesPreference).languages = "en,de,el,ro,no,cs,pl,in,iw,ko,zh-rCN,zh-rTW,ru,es,pt-rPT,pt-rBR,it,fr,nl,tr,fi,ar,bg,da,et,hu,ja,lt,lv,sk,sl,sv,uk"

      val removeAdsPreference: Preference = findPreference<Preference>("preferenceRemoveAds") as RemoveAdsPreference
      val premiumFeature = removeAdsProduct
      // Title and summary are string resources of removeAdsProduct, resolved with the preference's
      // own context.
      val removeAdsContext = removeAdsPreference.context
      removeAdsPreference.title = removeAdsContext.getString(premiumFeature.title)
      removeAdsPreference.summary = removeAdsContext.getString(premiumFeature.description)

      val premiumPreference = findPreference<Preference>("preferencePremium") as PremiumPreference
      val premium = allProducts
      val premiumContext = premiumPreference.context
      premiumPreference.title = premiumContext.getString(premium.title)
      premiumPreference.summary = premiumContext.getString(premium.description)
      premiumPreference.features = premium.features

      (findPreference<Preference>("markAllItemAsReadVisible") as CheckBoxPreference).title = getString(R.string.rss_reader_show_button, getString(R.string.rss_reader_mark_all_items_as_read))

      (findPreference<Preference>("preferenceContact") as ContactPreference).contactHandler = this

      // The backup: the export shares a zip of the database, the import picks one (result 632).
      findPreference<VanniktechPreference>("preferenceExport")!!.let { it.onPreferenceClickListener = SwitchingCallback(0, context, it) }
      findPreference<Preference>("preferenceImport")!!.onPreferenceClickListener = PreferenceActionListener(context, 3)
    }

    /**
     * Computed on every read: exportOpml is called again, and the path it returns is wrapped into
     * a Uri by getFileUri.
     */
    override val attachmentUris: List<Uri> get() = requireActivity().getActivity().let { context ->
      listOf(context.getFileUri(File(context.getDatabase().exportOpml())))
    }

    /**
     * Computed on every read: the current database settings go through toSettings and are encoded
     * by sharedState as a PreferencesExport, giving a one-element list.
     */
    override val extraInfo: List<String> get() {
      val context = requireContext()
      val database = context.getDatabase()

      return listOf(
        sharedState.encodeToString(
          PreferencesExport.serializer(),
          database.settings.toSettings(),
        ),
      )
    }
  }

  companion object {
    /**
     * Used by both findFragmentByTag calls and by the add in onCreate, so all three must use the
     * same value.
     */
    private const val SETTINGS_FRAGMENT_TAG = "SettingsFragment"
  }
}
