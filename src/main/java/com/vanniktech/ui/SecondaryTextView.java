package com.vanniktech.ui;

import android.content.Context;
import android.util.AttributeSet;

import dg.b1_2;

public final class SecondaryTextView extends cb.a_2 {
  public SecondaryTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    hg.a_2 config = ud.a_2.d(this);
    // With no config, the view keeps only the styling the superclass constructor applied.
    if (config != null) {
      int shadowColor = config.b();
      int textColor = config.c();
      hg.c_2 shadowStyle = config.g;
      boolean enabled = config.b;
      b1_2.b(this, textColor, shadowColor, new hg.b_2(shadowColor, shadowColor).b(0.25f).a(enabled));
    }
  }
}
