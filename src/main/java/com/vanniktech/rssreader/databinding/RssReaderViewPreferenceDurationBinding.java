/*
 * Wraps the reset button and value text that the duration preference layout merges into a given
 * parent. inflate attaches the layout's children to that parent, and bind then finds both views by
 * id under it, so the parent doubles as the root that getRoot returns.
 */
package com.vanniktech.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextButton;

/** Binding of rss_reader_view_preference_duration (a merge layout: the parent is the root). The value text and its reset button. */
public final class RssReaderViewPreferenceDurationBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextButton reset;
  @NonNull public final PrimaryTextView textView;

  private RssReaderViewPreferenceDurationBinding(@NonNull View rootView, @NonNull TextButton reset, @NonNull PrimaryTextView textView) {
    this.rootView = rootView;
    this.reset = reset;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RssReaderViewPreferenceDurationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The merge layout has no root of its own, so bind receives parent, not the result of inflate.
    inflater.inflate(R.layout.rss_reader_view_preference_duration, parent);
    return bind(parent);
  }

  @NonNull
  public static RssReaderViewPreferenceDurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reset;
      TextButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.textView;
      PrimaryTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      return new RssReaderViewPreferenceDurationBinding(rootView, reset, textView);
    }
    // id is still the last id that was looked up, so the message names the first view that was
    // absent; getResourceName throws Resources.NotFoundException for an id the resources do not
    // know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
