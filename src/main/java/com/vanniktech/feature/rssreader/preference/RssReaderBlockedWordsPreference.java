/*
 * A settings entry for blocked words that holds no value of its own: its key is fixed, persistence
 * is off, and clicks go to a PreferenceActionListener built with the context and action code 4.
 */
package com.vanniktech.feature.rssreader.preference;

import android.content.Context;
import android.util.AttributeSet;

import app.rssreader.prefs.PreferenceActionListener;

import com.vanniktech.feature.preferences.VanniktechPreference;
import com.vanniktech.rssreader.R;

public final class RssReaderBlockedWordsPreference extends VanniktechPreference {

  public RssReaderBlockedWordsPreference(Context context) {
    this(context, null);
  }

  public RssReaderBlockedWordsPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setKey("RssReaderBlockedWords");
    // With persistence off, this entry writes nothing to preference storage under its key.
    setPersistent(false);

    setTitle(context.getString(R.string.rss_reader_blocked_words));
    setOnPreferenceClickListener(new PreferenceActionListener(context, 4));
  }
}
