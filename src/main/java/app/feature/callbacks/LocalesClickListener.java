/*
 * Click listener that, whatever view is clicked, ends each click with a call to c_2.q0 passing
 * null.
 */
package app.feature.callbacks;

import android.view.View;

import app.packet.c_2;

import com.vanniktech.feature.languages.LocalesActivity;

public final class LocalesClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int defaultValue = LocalesActivity.defaultValue;
        c_2.q0(null);
    }
}
