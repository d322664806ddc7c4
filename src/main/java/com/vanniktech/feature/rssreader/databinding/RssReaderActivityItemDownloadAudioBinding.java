/*
 * Wraps a layout with no child lookups: bind only rejects a null view and casts it to
 * RssReaderAudioPlayerView, so any other root type fails with ClassCastException. Both inflate
 * overloads inflate the layout, attach it if asked, and bind that same root.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;
import com.vanniktech.rssreader.R;

/**
 * Typed handle to rss_reader_activity_item_download_audio, whose root is the player view itself; the
 * item download screen puts it into its frame.
 */
public final class RssReaderActivityItemDownloadAudioBinding implements ViewBinding {
  @NonNull
  private final RssReaderAudioPlayerView rootView;

  private RssReaderActivityItemDownloadAudioBinding(@NonNull RssReaderAudioPlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RssReaderAudioPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RssReaderActivityItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssReaderActivityItemDownloadAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens on the next line so that the
    // returned view is the player view rather than parent. A null parent with attachToParent true
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.rss_reader_activity_item_download_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssReaderActivityItemDownloadAudioBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RssReaderActivityItemDownloadAudioBinding((RssReaderAudioPlayerView) rootView);
  }
}
