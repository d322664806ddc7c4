/*
 * When the bottom sheet dialog is shown, finds its design_bottom_sheet container and forces that
 * container's BottomSheetBehavior into the expanded state.
 */
package app.rssreader.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.vanniktech.rssreader.R;

public final class FullyExpandedListener implements DialogInterface.OnShowListener {

  public final Dialog dialog;

  public FullyExpandedListener(BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    final Dialog dialog = this.dialog;
    // The value 3 is BottomSheetBehavior.STATE_EXPANDED. If the design_bottom_sheet view is
    // missing, BottomSheetBehavior.from fails.
    BottomSheetBehavior.from(
        (FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)).setState(3);
  }

}
