package binding;

import android.view.View;

import com.vanniktech.ui.Chip;

import androidx.viewbinding.ViewBinding;

/**
 * The root chip and the chip that is bound (the same view in both uses). The dummy argument is
 * ignored.
 */
public final class ChipPairBinding implements ViewBinding {

  public final Chip root;
  public final Chip chip;

  public ChipPairBinding(Chip root, Chip chip, int dummy) {
    this.root = root;
    this.chip = chip;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
