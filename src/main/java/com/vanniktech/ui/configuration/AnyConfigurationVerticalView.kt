package com.vanniktech.ui.configuration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.vanniktech.ui.PrimaryTextView

/**
 * A setting shown as its title (android:text of the layout) above its current value.
 */
class AnyConfigurationVerticalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
  private val titleView = PrimaryTextView(context, null)
  private val valueView = PrimaryTextView(context, null)

  /** The title above and the value below; root is this view. */
  val binding = Binding(this, titleView, valueView)

  class Binding(private val rootView: AnyConfigurationVerticalView, val title: PrimaryTextView, val value: PrimaryTextView) : ViewBinding {
    override fun getRoot(): View = rootView
  }

  init {
    orientation = VERTICAL
    val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
    try {
      titleView.text = typedArray.getText(0)
    } finally {
      typedArray.recycle()
    }
    addView(titleView)
    addView(valueView)
  }

  fun setValue(value: String?) {
    valueView.text = value
  }
}
