/*
 * A clickable, non-persisted preference that writes the channels to an OPML file and shares it
 * through OpmlExporter when tapped.
 */
package com.vanniktech.feature.rssreader.preference.opml

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.rssreader.R
import com.vanniktech.ui.asActivity
import io.reactivex.disposables.CompositeDisposable

class OpmlExportPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
  private val compositeDisposable = CompositeDisposable()

  init {
    key = KEY
    // It acts only as a button, so no value is ever written under KEY.
    isPersistent = false
    title = context.getString(R.string.rss_reader_opml_export)

    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      // The export runs synchronously inside the click handler, and returning true marks the click
      // as handled.
      OpmlExporter().export(context.asActivity())
      true
    }
  }

  override fun onDetached() {
    super.onDetached()
    compositeDisposable.clear()
  }

  companion object {
    const val KEY = "opmlExportPreference"
  }
}
