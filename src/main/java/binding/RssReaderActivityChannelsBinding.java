/*
 * Gives typed access to the channels screen's ConstraintLayout root and its toolbar, list and
 * extended floating action button. All of them are stored as the constructor receives them.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.ExtendedFab;
import com.vanniktech.ui.RecyclerView;
import com.vanniktech.ui.Toolbar;

/**
 * Binding of rss_reader_activity_channels: toolbar, list and add button.
 */
public final class RssReaderActivityChannelsBinding implements ViewBinding {
  public final @NonNull ConstraintLayout root;

  public final @NonNull ExtendedFab fab;

  public final @NonNull RecyclerView recyclerView;

  public final @NonNull Toolbar toolbar;

  public RssReaderActivityChannelsBinding(@NonNull ConstraintLayout root, @NonNull ExtendedFab fab, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.root = root;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * The declared return type is View, so a caller that needs the ConstraintLayout type reads the
   * root field instead.
   */
  @Override
  public @NonNull View getRoot() {
    return root;
  }
}
