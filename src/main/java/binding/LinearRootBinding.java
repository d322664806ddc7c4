/*
 * View binding with a root and two child views. Kind 0 expects a LinearLayout root, while any
 * other kind returns the root without a cast.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    public final int kind;
    public final View root;
    public final View first;
    public final View second;

    public LinearRootBinding(View root, View first, View second,
                              int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        // Kind 0 with a root of another class throws a ClassCastException; other kinds accept any
        // View.
        switch (kind) {
            case 0:
                return (LinearLayout) root;
            default:
                return root;
        }
    }

}
