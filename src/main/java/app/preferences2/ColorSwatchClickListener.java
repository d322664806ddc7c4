/*
 * Click listener that tells the color picker activity to select the position fixed when the
 * listener was made, not a position read at click time.
 */
package app.preferences2;

import android.view.View;

public final class ColorSwatchClickListener implements View.OnClickListener {
	public ColorSwatchClickListener(com.vanniktech.feature.preferences.ColorPreferencePickerActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final com.vanniktech.feature.preferences.ColorPreferencePickerActivity activity;
	public final int position;

	@Override
	public final void onClick(View it) {
		com.vanniktech.feature.preferences.ColorPreferencePickerActivity this$0 = activity;
		int $position = position;
		this$0.selectColor($position);
	}
}
