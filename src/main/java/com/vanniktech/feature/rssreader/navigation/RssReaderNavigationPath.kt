/*
 * Sealed Parcelable base that the file, image, download and web targets extend.
 */
package com.vanniktech.feature.rssreader.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public sealed class RssReaderNavigationPath : Parcelable
