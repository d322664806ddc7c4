/*
 * Gives typed access to the four child views of the dialog_player layout, whose root must be a
 * LinearLayout. inflate builds the layout with no parent and hands the root to bind. bind looks up
 * each view by id, fails on the first one it can't find, and keeps them all in final fields.
 * getRoot returns the root.
 */
package com.vanniktech.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import android.widget.LinearLayout;
import com.vanniktech.ui.EditText;
import com.vanniktech.ui.TextButton;
import com.vanniktech.ui.view.ColorPickerView;

/** Binding of dialog_player. */
public final class DialogPlayerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ColorPickerView colorPickerView;
  @NonNull public final TextButton delete;
  @NonNull public final TextButton done;
  @NonNull public final EditText editText;

  private DialogPlayerBinding(@NonNull LinearLayout rootView, @NonNull ColorPickerView colorPickerView, @NonNull TextButton delete, @NonNull TextButton done, @NonNull EditText editText) {
    this.rootView = rootView;
    this.colorPickerView = colorPickerView;
    this.delete = delete;
    this.done = done;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns the root detached, and the
    // caller must add it somewhere.
    return bind(inflater.inflate(R.layout.dialog_player, null, false));
  }

  @NonNull
  public static DialogPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order inside a labelled block. The first one that finds nothing breaks
    // out with id still set to that view's id; for example, a missing delete button leaves id at
    // R.id.delete.
    missingId: {
      id = R.id.colorPickerView;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }
      id = R.id.delete;
      TextButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }
      id = R.id.done;
      TextButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      // Reached only when all four views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogPlayerBinding((LinearLayout) rootView, colorPickerView, delete, done, editText);
    }
    // getResourceName turns the id into its full resource name, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
