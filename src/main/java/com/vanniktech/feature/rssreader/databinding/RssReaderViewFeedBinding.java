/*
 * Binds a merge layout. inflate adds the layout's children straight into parent and then binds
 * parent itself, so getRoot returns the parent view, not a view created here. bind needs only the
 * recyclerView child and throws a NullPointerException with its resource name when it is absent.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.RecyclerView;

/** Binding of R.layout.rss_reader_view_feed, a merge layout inflated into RssReaderFeedView. */
public final class RssReaderViewFeedBinding implements ViewBinding {
  private final @NonNull ViewGroup rootView;

  public final @NonNull RecyclerView recyclerView;

  private RssReaderViewFeedBinding(@NonNull ViewGroup rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  public static @NonNull RssReaderViewFeedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent; this two-argument form attaches the
    // children to parent.
    inflater.inflate(R.layout.rss_reader_view_feed, parent);
    return bind(parent);
  }

  public static @NonNull RssReaderViewFeedBinding bind(@NonNull View rootView) {
    // The lookup runs over rootView's children; when bind is called through inflate, that means
    // the children of parent.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    return new RssReaderViewFeedBinding((ViewGroup) rootView, recyclerView);
  }
}
