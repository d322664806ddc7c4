/*
 * A non-persistent settings entry with a fixed key and the QR-code title, whose clicks go to an
 * ActivityClickHandler built with code 1 and the hosting BaseActivity.
 */
package com.vanniktech.feature.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.rssreader.R;

import common.ActivityClickHandler;
import common.BaseActivity;
import common.ContextUtils;

public final class QrCodePreference extends VanniktechPreference {
  public QrCodePreference(Context context) {
    this(context, null);
  }

  public QrCodePreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setKey("preferenceQrCode");
    persistent = false;

    setTitle(context.getString(R.string.preferences_about_qr_code));

    // The activity is resolved from the context the preference was constructed with.
    final BaseActivity settings = ContextUtils.activity(context);

    clickListener = new ActivityClickHandler(1, settings);
  }
}
