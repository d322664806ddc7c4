/*
 * Common sealed Parcelable supertype for the channel, directory and root preference types.
 */
package com.vanniktech.feature.rssreader.preference

import android.os.Parcelable

sealed interface RssReaderPreferenceType : Parcelable
