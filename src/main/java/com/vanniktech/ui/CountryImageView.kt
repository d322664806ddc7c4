package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import widget.BaseImageView

/**
 * Exposes only the (Context, AttributeSet) constructor that layout inflation calls.
 */
class CountryImageView(context: Context, attrs: AttributeSet?) : BaseImageView(context, attrs)
