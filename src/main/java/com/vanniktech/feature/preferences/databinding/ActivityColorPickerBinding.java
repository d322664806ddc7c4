/*
 * Gives typed access to the root LinearLayout, list and toolbar of the color picker's layout.
 * inflate creates the views without a parent and passes them to bind. bind looks up the list, then
 * the toolbar, and either builds the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.vanniktech.feature.preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.RecyclerView;
import com.vanniktech.ui.Toolbar;

/** Binding of activity_color_picker. */
public final class ActivityColorPickerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final Toolbar toolbar;

  private ActivityColorPickerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToRoot is false and the parent null, so the returned root is detached and its layout
    // attributes are not turned into LayoutParams until it is attached.
    return bind(inflater.inflate(R.layout.activity_color_picker, null, false));
  }

  @NonNull
  public static ActivityColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets both null checks share one throw; id keeps the last id tried, so a
    // missing list reports recyclerView and the toolbar is never looked up.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivityColorPickerBinding((LinearLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
