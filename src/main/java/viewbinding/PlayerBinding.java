/*
 * Wraps a single player view that is both the binding's only field and the root getRoot returns.
 */
package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {
  public final @NonNull PlayerView rootView;

  public PlayerBinding(@NonNull PlayerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
