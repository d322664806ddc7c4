/*
 * Sealed root type that implements Parcelable, so every concrete subclass has to supply its own
 * parceling.
 */
package com.vanniktech.feature.rssreader

import android.os.Parcelable

internal sealed class RssReaderFeedOpening : Parcelable
