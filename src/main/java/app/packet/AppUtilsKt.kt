package app.packet

import android.content.Context
import android.widget.TextView
import app.coroutines.DispatcherHolder
import app.coroutines.createScope
import app.datastore.DefaultMigrations
import app.datastore.PreferenceStoreDelegate
import app.datastore.core.CorruptionHandler
import app.descriptor.SerializerAdapter
import app.descriptor.StoreDescriptor
import app.nightmode.NightMode
import app.player.IndexedSet
import app.preference.PreferenceViewHolder
import app.rssreader.applyCheckBoxTheme
import app.serialization.KSerializer
import app.startup.StartupException
import app.support.copyTo
import app.support.newSupervisorJob
import app.toolbar.ToolbarColor
import com.google.android.material.checkbox.MaterialCheckBox
import com.vanniktech.rssreader.R
import com.vanniktech.ui.themeTextView
import com.vanniktech.ui.theming.ThemeManager
import com.vanniktech.ui.theming.ThemingColor
import java.io.EOFException
import java.nio.ByteBuffer

fun createStore(name: String, serializer: KSerializer): StoreDescriptor {
    return StoreDescriptor(name, SerializerAdapter(serializer))
}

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
 * Copies the elements in index order into a new list; an empty set gives an empty list.
 */
fun IndexedSet.toList(): ArrayList<Int> = (0 until size()).mapTo(ArrayList<Int>()) { this.get(it) }

/**
 * Returns the content description for a player command; command 1 toggles between pause and play.
 */
fun commandDescription(command: Int, playing: Boolean): Int {

    // Must accept the same commands as commandIcon, or one of the two throws for a command the
    // other accepts.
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

/**
 * Creates the store delegate for [name], running in its own scope with a supervisor job.
 */
fun createDataStore(name: String, corruptionHandler: CorruptionHandler?): PreferenceStoreDelegate {
    // The supervisor job stops one failed child coroutine from cancelling the rest of this store's
    // scope, which runs on the io dispatcher.
    val scope = createScope(DispatcherHolder.io.plus(newSupervisorJob()))
    return PreferenceStoreDelegate(name, corruptionHandler, DefaultMigrations.INSTANCE, scope)
}

// Copies n bytes from this view into dst and consumes them from the view.
fun BufferView.readBuffer(dst: ByteBuffer, n: Int) {
    val src = buffer
    val readPosition = start

    // The check runs before dst is touched, so a short view throws EOFException with nothing
    // copied or consumed.
    if (end - readPosition < n) {
        throw EOFException("Not enough bytes to read a buffer content of size $n.")
    }

    val dstLimit = dst.limit()
    try {
        // Narrows dst's limit to n bytes past its position so at most n bytes fit; the old limit
        // is restored even if the copy throws.
        dst.limit(dst.position() + n)
        src.copyTo(dst, readPosition)
    } finally {
        dst.limit(dstLimit)
    }
    // Reached only after a successful copy; if copyTo throws, the view's read position stays
    // unchanged.
    consume(n)
}

fun ThemeManager.applyPreferenceTheme(preferenceViewHolder: PreferenceViewHolder) {

    // Each view is optional; a missing view or one of another type is skipped.
    preferenceViewHolder.findView(android.R.id.title).let { it as? TextView }?.apply {
        themeTextView(
            view = this,
            textColor = foregroundColor(),
            highlightColor = secondaryColor(),
            rippleColor = backgroundColor()
        )
    }

    preferenceViewHolder.findView(android.R.id.summary).let { it as? TextView }?.apply {
        val backgroundColor = backgroundColor()
        themeTextView(
            view = this,
            textColor = foregroundColor(),
            highlightColor = backgroundColor,
            rippleColor = with(ThemingColor(backgroundColor, backgroundColor)) { withAlpha(0.25f).resolve(this@applyPreferenceTheme.mode) }
        )
    }

    preferenceViewHolder.findView(android.R.id.checkbox).let { it as? MaterialCheckBox }?.apply {
        applyCheckBoxTheme(this, this@applyPreferenceTheme)
    }

}
