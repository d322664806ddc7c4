package binding;

import android.view.View;

import com.vanniktech.ui.Chip;

import layout.LayoutBinding;

/**
 * The first chip is the root. The dummy argument is ignored.
 */
public final class ChipPairBinding implements LayoutBinding {

  public final Chip first;
  public final Chip second;

  public ChipPairBinding(Chip first, Chip second, int dummy) {
    this.first = first;
    this.second = second;
  }

  @Override
  public View getRoot() {
    return first;
  }

}
