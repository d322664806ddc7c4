/*
 * A vertical drop-down preference for picking the reader's bulk button. The summary shows the
 * label of the button stored in the reader component's preferences. getOptions offers one
 * BulkButtonAction per BulkButton entry and flags the stored one. onActionSelected saves the
 * chosen button, asks the refresher to refresh "item" and updates the summary to match.
 */
package com.vanniktech.feature.rssreader.preference;

import android.content.Context;
import android.util.AttributeSet;

import collectionutils.Iterables;

import com.vanniktech.feature.preferences.VanniktechDropDownPreference;
import com.vanniktech.rssreader.R;

import common.DropDownAction;
import common.Orientation;

import enums.EnumEntryList;

import java.util.ArrayList;

import labels.BulkButtonLabels;

import options.BulkButtonAction;

import reader.BulkButton;
import reader.ReaderComponent;
import reader.ReaderComponents;

public final class RssReaderBulkButtonPreference extends VanniktechDropDownPreference {

  public RssReaderBulkButtonPreference(Context context) {
    this(context, null);
  }

  public RssReaderBulkButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setKey("RssReaderBulkButtonPreference");
    // The chosen button is kept in ReaderComponents' preferences rather than under this
    // preference's key.
    persistent = false;

    setTitle(context.getString(R.string.rss_reader_bulk_button));
    setSummary(BulkButtonLabels.label(ReaderComponents.of(this.context).preferences.bulkButton(), this.context));
  }

  @Override public final Orientation getOrientation() {
    return Orientation.VERTICAL;
  }

  @Override public final ArrayList getOptions() {
    final Context context = this.context;
    final BulkButton selected = ReaderComponents.of(context).preferences.bulkButton();
    final EnumEntryList entries = BulkButton.ENTRIES;
    // The initial capacity comes from collectionSizeOrDefault, with 10 as the default.
    final ArrayList list = new ArrayList<>(Iterables.collectionSizeOrDefault(entries, 10));
    // One option per bulk button, marking the currently selected one.
    for (final Object entry : entries) {
      final BulkButton bulkButton = (BulkButton) entry;
      list.add(new BulkButtonAction(bulkButton, bulkButton == selected));
    }
    return list;
  }

  @Override public final void onActionSelected(DropDownAction action) {
    // getOptions only produces BulkButtonAction items, so any other action type is rejected.
    if (!(action instanceof BulkButtonAction)) throw new IllegalStateException("Should never happen.");
    final Context context = this.context;
    final ReaderComponent component = ReaderComponents.of(context);
    final BulkButton bulkButton = ((BulkButtonAction) action).bulkButton;
    // The button is stored before the refresh so that the refreshed items see the new choice.
    component.preferences.setBulkButton(bulkButton);
    component.refresher.refresh("item");

    setSummary(BulkButtonLabels.label(bulkButton, context));
  }
}
