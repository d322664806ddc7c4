/*
 * Holds typed references to the add-channels layout: a ConstraintLayout root with an extended
 * floating action button, a VanniktechRecyclerView and a toolbar. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks each child up by id and returns a binding
 * holding all three, or throws naming the first id it could not find.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.vanniktech.feature.rssreader.R;
import com.vanniktech.ui.VanniktechRecyclerView;

public final class RssReaderActivityAddChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addUrl;

  @NonNull
  public final VanniktechRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  private RssReaderActivityAddChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton addUrl, @NonNull VanniktechRecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addUrl = addUrl;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssReaderActivityAddChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssReaderActivityAddChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // still returning the root itself; inflating with true would return the parent, which bind
    // could not cast. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rss_reader_activity_add_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssReaderActivityAddChannelsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.addUrl;
      ExtendedFloatingActionButton addUrl = ViewBindings.findChildViewById(rootView, id);
      if (addUrl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VanniktechRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a root of any other type fails with
      // ClassCastException.
      return new RssReaderActivityAddChannelsBinding((ConstraintLayout) rootView, addUrl,
          recyclerView, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing toolbar
    // shows up as a name ending in :id/toolbar in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
