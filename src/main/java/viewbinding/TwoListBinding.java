/*
 * Holds two RecyclerViews: the root list, which getRoot returns, and a second list kept in
 * secondaryList.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.RecyclerView;

public final class TwoListBinding implements ViewBinding {
  public final @NonNull RecyclerView rootView;

  public final @NonNull RecyclerView secondaryList;

  /**
   * Both arguments share a type, so swapping them compiles but makes getRoot return the secondary
   * list.
   */
  public TwoListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.secondaryList = secondaryList;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
