/*
 * An AppCompatImageView with no added behavior, left open for subclasses.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
