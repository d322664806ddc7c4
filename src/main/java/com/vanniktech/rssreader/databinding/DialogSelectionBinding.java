/*
 * Gives typed access to the two buttons, the list and the title of the dialog_selection layout,
 * whose root must be a LinearLayout. inflate builds the layout without a parent and passes its
 * root to bind. bind finds each child by id, keeps them in final fields, and throws if any of them
 * is absent.
 */
package com.vanniktech.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.RecyclerView;
import com.vanniktech.ui.TextButton;

/** Binding of dialog_selection. */
public final class DialogSelectionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextButton negativeButton;
  @NonNull public final TextButton positiveButton;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final PrimaryTextView title;

  private DialogSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextButton negativeButton,
      @NonNull TextButton positiveButton, @NonNull RecyclerView recyclerView, @NonNull PrimaryTextView title) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must
    // place it.
    return bind(inflater.inflate(R.layout.dialog_selection, null, false));
  }

  @NonNull
  public static DialogSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs. A failed lookup breaks out of the labelled block with id
    // naming that view, so a layout without a title stops at R.id.title after the other three have
    // been found.
    missingId: {
      id = R.id.negativeButton;
      TextButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = R.id.positiveButton;
      TextButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.title;
      PrimaryTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only when all four lookups succeed. Casting the root throws ClassCastException unless
      // the layout's root is a LinearLayout.
      return new DialogSelectionBinding((LinearLayout) rootView, negativeButton, positiveButton, recyclerView, title);
    }
    // The numeric id becomes its full resource name, so the message names the missing view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
