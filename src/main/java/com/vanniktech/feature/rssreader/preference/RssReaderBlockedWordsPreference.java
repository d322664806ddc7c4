package com.vanniktech.feature.rssreader.preference;

import android.content.Context;
import android.util.AttributeSet;

import callbacks.IndexedCallback;

import com.vanniktech.feature.preferences.VanniktechPreference;
import com.vanniktech.rssreader.R;

public final class RssReaderBlockedWordsPreference extends VanniktechPreference {

  public RssReaderBlockedWordsPreference(Context context) {
    this(context, null);
  }

  public RssReaderBlockedWordsPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setKey("RssReaderBlockedWords");
    // Not persisted, so no value is stored. The click is handled by a callback built on the
    // context.
    persistent = false;

    setTitle(context.getString(R.string.rss_reader_blocked_words));
    clickListener = new IndexedCallback(2, context);
  }
}
