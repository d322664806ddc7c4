/*
 * Holds a color component row's header label, seek bar and text field together with the
 * LinearLayout that contains them. All four are passed in by the caller and stored as given, and
 * getRoot hands back that layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of ui_view_color_component, merged into its LinearLayout root. */
public final class ColorSliderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText editText;
  @NonNull public final TextView header;
  @NonNull public final SeekBar seekBar;

  public ColorSliderBinding(@NonNull LinearLayout rootView, @NonNull EditText editText, @NonNull TextView header, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.header = header;
    this.seekBar = seekBar;
  }

  /**
   * Returns the layout given to the constructor. The binding never looks views up itself, so the
   * caller must supply matching children.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
