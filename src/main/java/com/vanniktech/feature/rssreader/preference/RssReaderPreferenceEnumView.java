/*
 * A horizontal row with a reset button that shows the value of an enum-valued reader setting,
 * either a browser or a network type. The constructor inflates the layout into this view and
 * checks that both children exist. bindView then wires reset and value clicks for one EnumSetting
 * and fills the text through updateSummary. The value text has two lines: the first joins the text
 * from q1_2.h with the preference's summary, and the second is a label chosen by the enum's
 * ordinal.
 */
package com.vanniktech.feature.rssreader.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.lifecycle.t_2;

import bindings.PreferenceEnumBinding;

import collectionutils.Lists;

import com.google.android.gms.internal.ads.q1_2;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.LinearLayout;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextButton;

import common.BaseActivity;
import common.ContextUtils;

import design.DesignComponents;
import design.Separator;
import design.TextJoiner;

import failures.UnmatchedBranchException;

import options.EnumPreference;
import options.EnumPreferences;
import options.EnumSetting;
import options.ResetClickListener;
import options.ValueClickConsumer;

import reader.Browser;
import reader.EnumValue;
import reader.NetworkType;

import rxext.Subscriptions;

import viewevents.ViewClicks;

public final class RssReaderPreferenceEnumView extends LinearLayout {

  public final PreferenceEnumBinding binding;
  public final PrimaryTextView valueView;

  public RssReaderPreferenceEnumView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_preference_enum, this);

    // id is updated before each lookup so the exception below names the child that is missing.
    int id = R.id.reset;
    final TextButton reset = (TextButton) t_2.c(this, R.id.reset);
    if (reset != null) {
      id = R.id.textView;
      final PrimaryTextView textView = (PrimaryTextView) t_2.c(this, R.id.textView);
      if (textView != null) {
        binding = new PreferenceEnumBinding(this, reset, textView);
        // valueView is the same view as binding.textView, kept as a direct field.
        valueView = textView;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        return;
      }
    }

    final String resourceName = getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Each call replaces the reset listener but adds another click subscription to the view's
   * composite disposable.
   */
  public final void bindView(EnumPreferences source, EnumSetting store) {
    binding.reset.setOnClickListener(new ResetClickListener(this, source, store));

    final EnumPreference pref = source.preferenceFor(store);

    final Context context = getContext();

    final BaseActivity settings = ContextUtils.activity(context);

    Subscriptions.add(getCompositeDisposable(), Subscriptions.subscribe(ViewClicks.clicks(valueView),
        new ValueClickConsumer(store, this, settings, pref)));

    // The initial text uses the value currently held in pref.value.
    updateSummary(this, pref, store, (EnumValue) pref.value);
  }

  /**
   * For example, a NetworkType with ordinal 1 yields the Wi-Fi string. Any other EnumValue type or
   * ordinal throws UnmatchedBranchException, and reordering the enum constants changes which label
   * each one gets.
   */
  public final String labelFor(EnumValue value) {
    // Labels follow the declaration order of each enum.
    final int label;
    if (value instanceof Browser) {
      switch (((Browser) value).ordinal()) {
        case 0: label = R.string.rss_reader_browser_in_app; break;
        case 1: label = R.string.rss_reader_browser_custom_tabs_android; break;
        case 2: label = R.string.rss_reader_browser_external; break;
        default: throw new UnmatchedBranchException();
      }
    } else if (value instanceof NetworkType) {
      switch (((NetworkType) value).ordinal()) {
        case 0: label = R.string.never; break;
        case 1: label = R.string.rss_reader_network_type_wifi; break;
        case 2: label = R.string.rss_reader_network_type_wifi_or_cellular; break;
        default: throw new UnmatchedBranchException();
      }
    } else {
      throw new UnmatchedBranchException();
    }
    return getContext().getString(label);
  }

  public static final void updateSummary(final RssReaderPreferenceEnumView view, final EnumPreference<Object, Object> pref,
      EnumSetting store, EnumValue value) {
    // The tag carries the value only when pref.isOverridden(value) holds and is null otherwise, so
    // a non-null tag marks an overridden value.
    view.valueView.setTag(pref.isOverridden(value) ? value : null);

    final TextJoiner joiner = DesignComponents.textJoiner(view.getContext());
    // The two lines are joined with Separator.NEW_LINE: the first line joins the q1_2.h text with
    // pref.summary(value), and the second line is labelFor(value).
    view.valueView.setText(TextJoiner.joinWith(joiner, Separator.NEW_LINE, Lists.listOf(new String[] {
        joiner.join(new String[] { q1_2.h(store, view.getContext()), pref.summary(value) }),
        view.labelFor(value) })));
  }
}
