/*
 * A stateless menu action showing the import icon and the OPML import label. Because it is a
 * singleton, parceling writes one placeholder int and unparceling always hands back the same
 * object instead of building a new one.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action

internal object ActionAddImportOpml : Action {
  override val iconRes: Int get() = R.drawable.ic_import
  override fun describeContents() = 0
  override fun getLabel(context: Context) = context.getString(R.string.rss_reader_opml_import)

  /**
   * Writes one int that createFromParcel reads back, so writing and reading take up the same
   * number of bytes in the parcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField val CREATOR: Parcelable.Creator<ActionAddImportOpml> = ParcelCreator()

  internal class ParcelCreator : Parcelable.Creator<ActionAddImportOpml> {
    override fun createFromParcel(parcel: Parcel): ActionAddImportOpml {
      parcel.readInt() // Fake read.
      return ActionAddImportOpml
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionAddImportOpml>(size)
  }
}
