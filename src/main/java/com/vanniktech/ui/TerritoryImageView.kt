package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import widgets.ImageViewBase

/**
 * Adds nothing to ImageViewBase beyond its own type name.
 */
class TerritoryImageView(context: Context, attrs: AttributeSet?) : ImageViewBase(context, attrs)
