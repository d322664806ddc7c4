package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.callbacks.SwitchingCallback
import app.rssreader.ui.ColorEntry
import app.settings.appSettings
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Color

class ColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechPreference(context, attrs) {
    /**
     * One Color per ColorEntry, in entry order.
     */
    var colors: List<Color> = ColorEntry.entries.map { Color(it.id) }

    init {
        isSingleLine = false

        title = context.getString(R.string.color)
        key = "color"
        // Null while no theme is stored.
        summary = context.appSettings.theme.get()?.toString()
        callback = SwitchingCallback { selectedAction, _ ->
            if (selectedAction != null) context.appSettings.theme.set(selectedAction.toolbarColor.toEntry())
            refresh()
            true
        }
    }
}
