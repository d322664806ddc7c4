/*
 * Subclasses ImageView with the two-argument view constructor, adding nothing.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet

class CountryImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
