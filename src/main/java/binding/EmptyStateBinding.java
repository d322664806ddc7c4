/*
 * View binding for a layout whose root is an EmptyStateView.
 */
package binding;

import android.view.View;

import com.vanniktech.ui.EmptyStateView;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {

  public final EmptyStateView root;

  public EmptyStateBinding(EmptyStateView root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static EmptyStateBinding inflate(View rootView) {
    // inflate wraps an existing view instead of inflating one: null throws a NullPointerException,
    // and a root that is not an EmptyStateView fails the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyStateBinding((EmptyStateView) rootView);
  }
}
