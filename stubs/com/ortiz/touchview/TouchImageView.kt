// Stand-in for com.ortiz.touchview.TouchImageView (the zoomable image view library is published only outside the
// registries this build reaches). It is a plain ImageView: the image shows, pinch-zoom is not rebuilt.
package com.ortiz.touchview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class TouchImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle)
