/*
 * Gives typed access to the six child views of the dialog_single_line layout: a divider, a done
 * button, an input field, a message inside its scroll container, and a title. The root must be a
 * LinearLayout. inflate creates the layout with no parent and calls bind, which resolves every
 * child by id into a final field. bind throws as soon as one of them is missing; getRoot returns
 * the root.
 */
package com.vanniktech.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import android.widget.LinearLayout;
import com.vanniktech.ui.Divider;
import com.vanniktech.ui.EditText;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.ScrollView;
import com.vanniktech.ui.TextButton;

/** Binding of dialog_single_line. */
public final class DialogSingleLineBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Divider divider;
  @NonNull public final TextButton done;
  @NonNull public final EditText editText;
  @NonNull public final PrimaryTextView message;
  @NonNull public final ScrollView messageContainer;
  @NonNull public final PrimaryTextView title;

  private DialogSingleLineBinding(@NonNull LinearLayout rootView, @NonNull Divider divider, @NonNull TextButton done, @NonNull EditText editText, @NonNull PrimaryTextView message, @NonNull ScrollView messageContainer, @NonNull PrimaryTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.done = done;
    this.editText = editText;
    this.message = message;
    this.messageContainer = messageContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives back the root detached, and the caller must
    // attach it.
    return bind(inflater.inflate(R.layout.dialog_single_line, null, false));
  }

  @NonNull
  public static DialogSingleLineBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in order, and each one writes id first. The first view not found breaks
    // out of the labelled block with id still naming it, so if only message is missing, id ends at
    // R.id.message.
    missingId: {
      id = R.id.divider;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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
      id = R.id.message;
      PrimaryTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // The scroll container and the message are looked up on their own. A layout that has the
      // message but lacks messageContainer still fails here.
      id = R.id.messageContainer;
      ScrollView messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }
      id = R.id.title;
      PrimaryTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reached only when all six views were found. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DialogSingleLineBinding((LinearLayout) rootView, divider, done, editText, message, messageContainer, title);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
