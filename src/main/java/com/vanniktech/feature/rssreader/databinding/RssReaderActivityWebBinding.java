/*
 * Holds the root LinearLayout, the swipe-to-refresh container, the toolbar and the WebView of the
 * in-app browser. There is no inflate or bind here. The caller looks the views up and passes them
 * to the public constructor, which stores them without checking, so the non-null annotations hold
 * only if the caller passes non-null views.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.SwipeRefreshLayout;
import com.vanniktech.ui.Toolbar;

/** Binding of R.layout.rss_reader_activity_web (in-app browser). */
public final class RssReaderActivityWebBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull SwipeRefreshLayout swipeRefreshLayout;

  public final @NonNull Toolbar toolbar;

  public final @NonNull android.webkit.WebView webView;

  public RssReaderActivityWebBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull android.webkit.WebView webView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }
}
