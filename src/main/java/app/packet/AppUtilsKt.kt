/*
 * Maps enum ordinals and player command numbers to Android string and drawable resource ids,
 * copies a media3 FlagSet into a list, and themes a preference row. The mapping functions choose a
 * resource by ordinal position or command number and throw on any value outside their listed
 * cases. The theming function looks up the title, summary and checkbox views in a
 * PreferenceViewHolder and styles each one it finds.
 */
package app.packet

import android.content.Context
import android.widget.TextView
import app.theme.night.NightMode
import androidx.media3.common.FlagSet
import androidx.preference.PreferenceViewHolder
import app.rssreader.applyCheckBoxTheme
import app.startup.StartupException
import app.rssreader.ui.ToolbarColor
import com.google.android.material.checkbox.MaterialCheckBox
import com.vanniktech.rssreader.R
import com.vanniktech.ui.themeTextView
import com.vanniktech.ui.theming.ThemeManager
import com.vanniktech.ui.theming.ThemingColor


/**
 * The label is chosen by ordinal, not by entry name, so reordering ToolbarColor entries changes
 * which string each entry shows; ordinal 4 or higher throws StartupException.
 */
fun ToolbarColor.colorName(context: Context): String {
    return context.getString(
        ordinal.let { ordinal ->
            when(ordinal) {
                0 -> R.string.color_secondary
                1 -> R.string.color_background_primary
                2 -> R.string.color_background_secondary
                3 -> R.string.color_background_tertiary
                else -> throw StartupException()
            }
        }
    )
}

/**
 * Ordinal 0 reads as "no", 1 as "yes" and 2 as following the system setting; any other ordinal
 * throws StartupException.
 */
fun NightMode.nightModeLabel(context: Context): String {
    return context.getString(
        ordinal.let { ordinal ->
            when(ordinal) {
                0 -> R.string.no
                1 -> R.string.yes
                2 -> R.string.preferences_night_mode_follow_system
                else -> throw StartupException()
            }
        }
    )
}

/**
 * Returns the icon for a player command; command 1 toggles between pause and play.
 */
fun commandIcon(command: Int, playing: Boolean): Int {

    // Any command number not listed here, for example 5, throws IllegalStateException with that
    // number in its message.
    return when(command) {
        11 -> R.drawable.ic_replay
        7 -> R.drawable.ic_skip_previous
        9 -> R.drawable.ic_skip_next
        12 -> R.drawable.ic_forward
        1 -> {
            if (playing) R.drawable.ic_pause else if (!playing) R.drawable.ic_play else throw StartupException()
        }
        else -> {
            throw IllegalStateException("Unknown command ${command}")
        }
    }


}

/**
 * Copies each flag in index order, from 0 up to size() - 1, into a new ArrayList; an empty FlagSet
 * gives an empty list.
 */
fun FlagSet.toList(): ArrayList<Int> = (0 until size()).mapTo(ArrayList<Int>()) { this.get(it) }

/**
 * Returns the content description for a player command; command 1 toggles between pause and play.
 */
fun commandDescription(command: Int, playing: Boolean): Int {

    // Handles the same command numbers as commandIcon, so a command added to only one of the two
    // functions still throws in the other.
    return when(command) {
        11 -> R.string.media3_controls_seek_back_description
        7 -> R.string.media3_controls_seek_to_previous_description
        9 -> R.string.media3_controls_seek_to_next_description
        12 -> R.string.media3_controls_seek_forward_description
        1 -> {
            if (playing) R.string.media3_controls_pause_description else if (!playing) R.string.media3_controls_play_description else throw StartupException()
        }
        else -> {
            throw IllegalStateException("Unknown command ${command}")
        }
    }


}



fun ThemeManager.applyPreferenceTheme(preferenceViewHolder: PreferenceViewHolder) {

    // The safe cast skips a view that is missing or of another type, so a row without a title is
    // left unstyled.
    preferenceViewHolder.findViewById(android.R.id.title).let { it as? TextView }?.apply {
        themeTextView(
            view = this,
            textColor = defaultColor(),
            highlightColor = primary,
            rippleColor = this@applyPreferenceTheme.background
        )
    }

    preferenceViewHolder.findViewById(android.R.id.summary).let { it as? TextView }?.apply {
        val backgroundColor = this@applyPreferenceTheme.background
        // The summary ripple is the background color at 25% alpha, resolved for the current dark
        // or light state.
        themeTextView(
            view = this,
            textColor = defaultColor(),
            highlightColor = backgroundColor,
            rippleColor = with(ThemingColor(backgroundColor, backgroundColor)) { withAlpha(0.25f).resolve(this@applyPreferenceTheme.isDark) }
        )
    }

    preferenceViewHolder.findViewById(android.R.id.checkbox).let { it as? MaterialCheckBox }?.apply {
        applyCheckBoxTheme(this, this@applyPreferenceTheme)
    }

}
