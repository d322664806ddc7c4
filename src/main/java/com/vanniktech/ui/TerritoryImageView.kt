/*
 * Adds nothing to ImageView; it only gives layouts a distinct view type.
 */
package com.vanniktech.ui

import android.content.Context
import android.util.AttributeSet

class TerritoryImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
