/*
 * Mutable holder for a zoom scale, a focus point and an optional image scale type.
 */
package theme

import android.widget.ImageView

data class ZoomVariables(
    var scale: Float,
    var focusX: Float,
    var focusY: Float,
    var scaleType: ImageView.ScaleType?,
)
