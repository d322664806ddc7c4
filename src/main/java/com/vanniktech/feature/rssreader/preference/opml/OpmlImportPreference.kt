/*
 * A clickable, non-persisted preference that starts an OPML import through OpmlImporter when
 * tapped. The companion onActivityResult passes an activity's request code, result code and data
 * to a new OpmlImporter and returns its Disposable, which the caller must hold or dispose.
 */
package com.vanniktech.feature.rssreader.preference.opml

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.rssreader.R
import com.vanniktech.ui.asActivity
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable

class OpmlImportPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
  init {
    key = KEY
    isPersistent = false
    title = context.getString(R.string.rss_reader_opml_import)

    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      OpmlImporter().import(context.asActivity())
      true
    }
  }

  companion object {
    const val KEY = "opmlImportPreference"

    @CheckReturnValue
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Disposable =
        OpmlImporter().importActivityResult(activity, requestCode, resultCode, data)
  }
}
