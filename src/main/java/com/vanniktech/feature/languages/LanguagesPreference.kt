/*
 * Adds a settings row that keeps no value of its own and, when tapped, opens LocalesActivity with
 * the comma separated `languages` string as the "arg-languages" extra.
 */
package com.vanniktech.feature.languages

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R

class LanguagesPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechPreference(context, attrs) {
    // Comma separated locale qualifiers handed to LocalesActivity.
    lateinit var languages: String

    init {
        key = "preferenceLanguages"
        // With persistence off, nothing is written to or read from shared preferences under this
        // key, so the row only launches the screen.
        isPersistent = false

        title = context.getString(R.string.feature_languages_title)

        onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // `languages` is lateinit, so it must be assigned before the first click or the read
            // throws UninitializedPropertyAccessException; the extra key must stay equal to
            // ARG_LANGUAGES in LocalesActivity.
            context.startActivity(Intent(context, LocalesActivity::class.java).putExtra("arg-languages", languages))
            true
        }
    }
}
