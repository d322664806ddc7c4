/*
 * Inflates a row layout from the parent's context; passing false lets the parent supply layout
 * params without attaching the view.
 */
package app.channels.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ItemViewInflater : (ViewGroup, Int) -> View {
    override operator fun invoke(parent: ViewGroup, @LayoutRes layoutId: Int): View {
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }
}
