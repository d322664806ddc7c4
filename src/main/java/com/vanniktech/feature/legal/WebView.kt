/*
 * Wraps the platform WebView with a zero default style attribute and makes it focusable, including
 * in touch mode.
 */
package com.vanniktech.feature.legal

import android.content.Context
import android.util.AttributeSet

internal class WebView(context: Context, attrs: AttributeSet?) : android.webkit.WebView(context, attrs, 0) {
  init {
    isFocusable = true
    isFocusableInTouchMode = true
  }
}
