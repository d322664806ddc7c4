/*
 * Groups the OPML import and export preferences under one titled category. Both children are
 * created each time the category is attached to a preference hierarchy, and they receive the
 * category's own attribute set.
 */
package com.vanniktech.feature.rssreader.preference.opml

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceManager
import com.vanniktech.feature.rssreader.R

class OpmlCategory @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null) : PreferenceCategory(context, attrs) {
  init {
    setTitle(R.string.rss_reader_opml)
  }

  override fun onAttachedToHierarchy(preferenceManager: PreferenceManager) {
    super.onAttachedToHierarchy(preferenceManager)

    addPreference(OpmlImportPreference(context, attrs))
    addPreference(OpmlExportPreference(context, attrs))
  }
}
