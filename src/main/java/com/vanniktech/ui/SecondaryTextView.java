/*
 * Builds a Material text view that looks up its theme on construction and, if one is found, hands
 * its primary and on-surface-variant colors, plus a faded primary, to TextColors.
 */
package com.vanniktech.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;
import com.vanniktech.ui.theming.ThemeManager;
import com.vanniktech.ui.theming.ThemingColor;

import styling.Themes;

public final class SecondaryTextView extends MaterialTextView {
  public SecondaryTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    ThemeManager config = Themes.INSTANCE.of(this);
    // With no theme found, no colors are applied.
    if (config != null) {
      int shadowColor = config.getPrimary();
      int textColor = config.getOnSurfaceVariant();
      boolean enabled = config.isDark();
      // Both ThemingColor variants are primary, so resolving with isDark yields primary at 0.25
      // alpha.
      TextColors.INSTANCE.applyToTextView(this, shadowColor, textColor, new ThemingColor(shadowColor, shadowColor).withAlpha(0.25f).resolve(enabled));
    }
  }
}
