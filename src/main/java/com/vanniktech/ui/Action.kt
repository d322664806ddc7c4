/*
 * A Parcelable action with an icon resource and a label resolved from a Context.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcelable

interface Action : Parcelable {
  val iconRes: Int

  fun getLabel(context: Context): String
}
