/*
 * Drop-down preference for the maximum number of description lines, kept in the database settings
 * instead of being persisted by the preference itself. getItems offers -1 (unlimited) and then 1
 * to 15, marking the entry that matches the stored value. onActionSelected writes the chosen value
 * back and refreshes the summary, which init first fills from the same setting.
 */
package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import app.rssreader.getDatabase
import app.rssreader.ui.Orientation

class RssReaderDescriptionMaxLinesPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechDropDownPreference(context, attrs) {
    init {
        key = KEY_DESCRIPTION_MAX_LINES
        isPersistent = false
        title = context.getString(R.string.rss_reader_description_max_lines)
        // A null setting falls back to -1, so an unset limit shows as ∞ here and in getItems.
        val descriptionMaxLines = getDatabase(this.context).settings.descriptionMaxLines ?: -1
        val description = if (descriptionMaxLines == -1) "∞" else descriptionMaxLines.toString()
        summary = description
    }

    override fun getItems(): ArrayList<Action> {
        val current = getDatabase(this.context).settings.descriptionMaxLines ?: -1
        // -1 stands for an unlimited number of lines.
        val values = listOf(-1) + (1..15).toList()
        // Builds 16 entries; a stored 3 selects only the fourth, while a value outside -1..15
        // selects none.
        return values.mapTo(ArrayList<Action>(values.size)) { ActionDescriptionMaxLines(it, it == current) }
    }

    override fun getOrientation(): Orientation = Orientation.FLOW

    /**
     * Saves immediately; getItems only ever supplies ActionDescriptionMaxLines, so no other action
     * type is expected here.
     */
    public override fun onActionSelected(action: Action) {
        when (action) {
            is ActionDescriptionMaxLines -> {
                val value = action.value
                getDatabase(this.context).settings.descriptionMaxLines = value
                val description = if (value == -1) "∞" else value.toString()
                summary = description
            }
            else -> error("Should never happen.")
        }
    }

    companion object {
        private const val KEY_DESCRIPTION_MAX_LINES = "descriptionMaxLines"
    }
}
