/*
 * Wraps the check box and reset button that the boolean preference layout merges into a given
 * parent. inflate adds the layout's children directly to that parent, and bind then finds both
 * views by id beneath it, so the parent is also the root that getRoot returns. bind checks the
 * check box first and then the reset button, and throws at the first one that is absent.
 */
package com.vanniktech.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.CheckBox;
import com.vanniktech.ui.TextButton;

/** Binding of rss_reader_view_preference_boolean (a merge layout: the parent is the root). A check box and its reset button. */
public final class RssReaderViewPreferenceBooleanBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final CheckBox checkBox;
  @NonNull public final TextButton reset;

  private RssReaderViewPreferenceBooleanBinding(@NonNull View rootView, @NonNull CheckBox checkBox, @NonNull TextButton reset) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.reset = reset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RssReaderViewPreferenceBooleanBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The merged children land straight in parent, so bind has to search parent rather than a
    // separately inflated view.
    inflater.inflate(R.layout.rss_reader_view_preference_boolean, parent);
    return bind(parent);
  }

  @NonNull
  public static RssReaderViewPreferenceBooleanBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to one shared error path, and id still holds the id that was
    // not found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      id = R.id.reset;
      TextButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }
      return new RssReaderViewPreferenceBooleanBinding(rootView, checkBox, reset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
