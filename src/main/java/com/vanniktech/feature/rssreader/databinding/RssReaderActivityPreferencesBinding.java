/*
 * Binds the preferences layout: a LinearLayout root holding a text input, a save button, a toolbar
 * and five check boxes. inflate builds the tree and passes its root to bind, which looks up all
 * eight children by id in a fixed order. bind returns a binding only if every one is present;
 * otherwise it throws a NullPointerException naming the first absent id. The fields are set once
 * and refer to the same view objects found in the layout, so changes made through them act on the
 * live screen.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.vanniktech.feature.rssreader.R;

public final class RssReaderActivityPreferencesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed as LinearLayout because bind casts the layout root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final CheckBox markItemAsReadWhenOpening;

  @NonNull
  public final Button save;

  @NonNull
  public final CheckBox showCommentsButtonWhenAvailable;

  @NonNull
  public final CheckBox showDescriptionWhenAvailable;

  @NonNull
  public final CheckBox showImagesWhenAvailable;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CheckBox useInAppBrowser;

  /**
   * Private so that a binding only comes from bind, after every view has been found non-null.
   */
  private RssReaderActivityPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editText, @NonNull CheckBox markItemAsReadWhenOpening,
      @NonNull Button save, @NonNull CheckBox showCommentsButtonWhenAvailable,
      @NonNull CheckBox showDescriptionWhenAvailable, @NonNull CheckBox showImagesWhenAvailable,
      @NonNull MaterialToolbar toolbar, @NonNull CheckBox useInAppBrowser) {
    this.rootView = rootView;
    this.editText = editText;
    this.markItemAsReadWhenOpening = markItemAsReadWhenOpening;
    this.save = save;
    this.showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable;
    this.showDescriptionWhenAvailable = showDescriptionWhenAvailable;
    this.showImagesWhenAvailable = showImagesWhenAvailable;
    this.toolbar = toolbar;
    this.useInAppBrowser = useInAppBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached; the
   * caller must add it, for example through setContentView(getRoot()).
   */
  @NonNull
  public static RssReaderActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssReaderActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than parent, which is what
    // bind needs; attaching is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.rss_reader_activity_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, so if both save and toolbar are missing,
   * only save is named in the exception.
   */
  @NonNull
  public static RssReaderActivityPreferencesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.editText;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.markItemAsReadWhenOpening;
      CheckBox markItemAsReadWhenOpening = ViewBindings.findChildViewById(rootView, id);
      if (markItemAsReadWhenOpening == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.showCommentsButtonWhenAvailable;
      CheckBox showCommentsButtonWhenAvailable = ViewBindings.findChildViewById(rootView, id);
      if (showCommentsButtonWhenAvailable == null) {
        break missingId;
      }

      id = R.id.showDescriptionWhenAvailable;
      CheckBox showDescriptionWhenAvailable = ViewBindings.findChildViewById(rootView, id);
      if (showDescriptionWhenAvailable == null) {
        break missingId;
      }

      id = R.id.showImagesWhenAvailable;
      CheckBox showImagesWhenAvailable = ViewBindings.findChildViewById(rootView, id);
      if (showImagesWhenAvailable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.useInAppBrowser;
      CheckBox useInAppBrowser = ViewBindings.findChildViewById(rootView, id);
      if (useInAppBrowser == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new RssReaderActivityPreferencesBinding((LinearLayout) rootView, editText,
          markItemAsReadWhenOpening, save, showCommentsButtonWhenAvailable,
          showDescriptionWhenAvailable, showImagesWhenAvailable, toolbar, useInAppBrowser);
    }
    // id still holds the id of the failed lookup; getResourceName renders it as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
