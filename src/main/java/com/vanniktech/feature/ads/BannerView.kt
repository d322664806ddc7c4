/*
 * A linear layout whose init block sets its orientation to the companion's vertical constant, so
 * every instance stacks children that way.
 */
package com.vanniktech.feature.ads

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.ui.LinearLayout

class BannerView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
  init {
    orientation = ORIENTATION_VERTICAL
  }

  companion object {
    private const val ORIENTATION_VERTICAL = 1
  }
}
