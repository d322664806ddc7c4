/*
 * Builds a settings entry with the key "color" that shows the stored color as its summary and
 * passes clicks to a SwitchingCallback.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.callbacks.SwitchingCallback
import app.rssreader.ui.AccentColor
import app.settings.FeedLogger
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color

class ColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechPreference(context, attrs) {
    /**
     * One Color per AccentColor, in entry order.
     */
    var colors: List<Color> = AccentColor.entries.map { Color(it.color) }

    init {
        // Lets a long title wrap onto several lines.
        isSingleLineTitle = false

        title = context.getString(R.string.color)
        key = "color"
        // The summary is null when no color is stored, and otherwise the stored value's toString.
        summary = FeedLogger.dependencies(context).settings.color?.toString()
        // Opens the color picker with [colors].
        onPreferenceClickListener = SwitchingCallback(22, context, this)
    }
}
