/*
 * View binding shared by several layouts, each with a root and two child views; kind selects how
 * getRoot checks the root's class.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {

    public final int kind;
    public final View root;
    public final View first;
    public final View second;

    public MultiLayoutBinding(View root, View first, View second,
                               int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        // Kinds 0 and 2 cast to the Android LinearLayout, kind 1 casts to the ui LinearLayout, and
        // any other kind returns the root unchecked. The nested switches give the same cast on
        // both branches.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        return (LinearLayout) root;
                    default:
                        return (LinearLayout) root;
                }
            case 1:
                // A root of the wrong class for its kind throws a ClassCastException.
                return (com.vanniktech.ui.LinearLayout) root;
            case 2:
                switch (kind) {
                    case 0:
                        return (LinearLayout) root;
                    default:
                        return (LinearLayout) root;
                }
            default:
                return root;
        }
    }

}
