/*
 * View binding shared by several layouts that are told apart by kind. getRoot casts the same root
 * to a LinearLayout for kind 0 or 1, and to the ui ConstraintLayout for any other kind.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vanniktech.ui.ConstraintLayout;
import com.vanniktech.ui.IconView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

  /**
   * kind picks the root's expected class; a root of another class makes getRoot throw a
   * ClassCastException.
   */
  public final int kind;

  public final ViewGroup root;
  public final View first;
  public final View second;
  public final View third;

  /**
   * This constructor takes the kind explicitly and needs a ui RecyclerView as second.
   */
  public ConstraintBinding(ViewGroup root, View first, RecyclerView second,
                            View third, int kind) {
    this.kind = kind;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * The LinearLayout form fixes kind to 1; third is passed before second here.
   */
  public ConstraintBinding(LinearLayout root, IconView first, PrimaryTextView third,
                            PrimaryTextView second) {
    kind = 1;
    this.root = root;
    this.first = first;
    this.third = third;
    this.second = second;
  }

  @Override
  public View getRoot() {
    switch (kind) {
      case 0:
        // The inner switch returns the same cast on both branches, so only the outer kind decides
        // the result.
        switch (kind) {
          case 0:
            return (LinearLayout) root;
          default:
            return (LinearLayout) root;
        }
      case 1:
        switch (kind) {
          case 0:
            return (LinearLayout) root;
          default:
            return (LinearLayout) root;
        }
      default:
        return (ConstraintLayout) root;
    }
  }

}
