/*
 * Gives typed access to the filter screen's views: an apply button, a toolbar, headers, a channel
 * list with select-all and deselect-all icons, a group of item-type chips with an ImageView named
 * ofTypeAscDesc, and a group of eleven time-window chips. inflate creates the tree from the layout
 * and passes its root to bind, which looks up each of the 28 children by id. The binding is built
 * only if all of them are present. A missing child stops the lookups and throws a
 * NullPointerException naming that id, so a partly filled binding is never returned.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.vanniktech.feature.rssreader.R;
import com.vanniktech.ui.RecyclerView;

public final class RssReaderActivityFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to LinearLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button apply;

  @NonNull
  public final TextView byChannelsHeader;

  @NonNull
  public final ImageView channelsDeselectAll;

  /**
   * Typed as the project's com.vanniktech.ui.RecyclerView rather than the androidx class, so the
   * view under this id must be of that class or the lookup fails.
   */
  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final ImageView channelsSelectAll;

  @NonNull
  public final TextView header;

  /**
   * The two ChipGroup fields and the Chip fields are each found by id under the root on their own;
   * bind does not check which group a chip sits in.
   */
  @NonNull
  public final ChipGroup ofChipGroup;

  @NonNull
  public final Chip ofTypeAll;

  @NonNull
  public final ImageView ofTypeAscDesc;

  @NonNull
  public final Chip ofTypeDownloaded;

  @NonNull
  public final Chip ofTypeFavorites;

  @NonNull
  public final TextView ofTypeHeader;

  @NonNull
  public final Chip ofTypeRead;

  @NonNull
  public final Chip ofTypeUnread;

  @NonNull
  public final ChipGroup onlyFromChipGroup;

  @NonNull
  public final TextView onlyFromHeader;

  @NonNull
  public final Chip onlyFromLast12Hours;

  @NonNull
  public final Chip onlyFromLast24Hours;

  @NonNull
  public final Chip onlyFromLast48Hours;

  @NonNull
  public final Chip onlyFromLast6Hours;

  @NonNull
  public final Chip onlyFromLastHour;

  @NonNull
  public final Chip onlyFromLastMonth;

  @NonNull
  public final Chip onlyFromLastWeek;

  @NonNull
  public final Chip onlyFromThisMonth;

  @NonNull
  public final Chip onlyFromThisWeek;

  @NonNull
  public final Chip onlyFromToday;

  @NonNull
  public final Chip onlyFromYesterday;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private; bind is the only caller, and it passes the views in the order it found them, after
   * checking that each is non-null.
   */
  private RssReaderActivityFilterBinding(@NonNull LinearLayout rootView, @NonNull Button apply,
      @NonNull TextView byChannelsHeader, @NonNull ImageView channelsDeselectAll,
      @NonNull RecyclerView channelsRecyclerView, @NonNull ImageView channelsSelectAll,
      @NonNull TextView header, @NonNull ChipGroup ofChipGroup, @NonNull Chip ofTypeAll,
      @NonNull ImageView ofTypeAscDesc, @NonNull Chip ofTypeDownloaded,
      @NonNull Chip ofTypeFavorites, @NonNull TextView ofTypeHeader, @NonNull Chip ofTypeRead,
      @NonNull Chip ofTypeUnread, @NonNull ChipGroup onlyFromChipGroup,
      @NonNull TextView onlyFromHeader, @NonNull Chip onlyFromLast12Hours,
      @NonNull Chip onlyFromLast24Hours, @NonNull Chip onlyFromLast48Hours,
      @NonNull Chip onlyFromLast6Hours, @NonNull Chip onlyFromLastHour,
      @NonNull Chip onlyFromLastMonth, @NonNull Chip onlyFromLastWeek,
      @NonNull Chip onlyFromThisMonth, @NonNull Chip onlyFromThisWeek, @NonNull Chip onlyFromToday,
      @NonNull Chip onlyFromYesterday, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.apply = apply;
    this.byChannelsHeader = byChannelsHeader;
    this.channelsDeselectAll = channelsDeselectAll;
    this.channelsRecyclerView = channelsRecyclerView;
    this.channelsSelectAll = channelsSelectAll;
    this.header = header;
    this.ofChipGroup = ofChipGroup;
    this.ofTypeAll = ofTypeAll;
    this.ofTypeAscDesc = ofTypeAscDesc;
    this.ofTypeDownloaded = ofTypeDownloaded;
    this.ofTypeFavorites = ofTypeFavorites;
    this.ofTypeHeader = ofTypeHeader;
    this.ofTypeRead = ofTypeRead;
    this.ofTypeUnread = ofTypeUnread;
    this.onlyFromChipGroup = onlyFromChipGroup;
    this.onlyFromHeader = onlyFromHeader;
    this.onlyFromLast12Hours = onlyFromLast12Hours;
    this.onlyFromLast24Hours = onlyFromLast24Hours;
    this.onlyFromLast48Hours = onlyFromLast48Hours;
    this.onlyFromLast6Hours = onlyFromLast6Hours;
    this.onlyFromLastHour = onlyFromLastHour;
    this.onlyFromLastMonth = onlyFromLastMonth;
    this.onlyFromLastWeek = onlyFromLastWeek;
    this.onlyFromThisMonth = onlyFromThisMonth;
    this.onlyFromThisWeek = onlyFromThisWeek;
    this.onlyFromToday = onlyFromToday;
    this.onlyFromYesterday = onlyFromYesterday;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout passed to the constructor, the view under which all the chips and
   * buttons were found, so it is the view to hand to setContentView or to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent layout params are applied and nothing is added to a
   * view tree.
   */
  @NonNull
  public static RssReaderActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the filter layout and binds it; when attachToParent is true, the root is added as the
   * last child of parent, which then must be non-null.
   */
  @NonNull
  public static RssReaderActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflating with attach true
    // returns parent instead of the layout root, and bind needs the root to cast to LinearLayout;
    // parent still supplies the layout params.
    View root = inflater.inflate(R.layout.rss_reader_activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs 28 lookups, one per field, in the order the fields are declared; the first missing
   * view stops the rest, so with both header and toolbar absent only header is reported.
   */
  @NonNull
  public static RssReaderActivityFilterBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.apply;
      // findChildViewById searches the root's descendants, so these views may sit at any depth
      // inside the LinearLayout.
      Button apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.byChannelsHeader;
      TextView byChannelsHeader = ViewBindings.findChildViewById(rootView, id);
      if (byChannelsHeader == null) {
        break missingId;
      }

      id = R.id.channelsDeselectAll;
      ImageView channelsDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (channelsDeselectAll == null) {
        break missingId;
      }

      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.channelsSelectAll;
      ImageView channelsSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (channelsSelectAll == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ofChipGroup;
      ChipGroup ofChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (ofChipGroup == null) {
        break missingId;
      }

      id = R.id.ofTypeAll;
      // Each assignment also fixes the expected class: a view with this id that is not a Chip
      // throws ClassCastException here rather than a NullPointerException.
      Chip ofTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeAll == null) {
        break missingId;
      }

      id = R.id.ofTypeAscDesc;
      ImageView ofTypeAscDesc = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeAscDesc == null) {
        break missingId;
      }

      id = R.id.ofTypeDownloaded;
      Chip ofTypeDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeDownloaded == null) {
        break missingId;
      }

      id = R.id.ofTypeFavorites;
      Chip ofTypeFavorites = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeFavorites == null) {
        break missingId;
      }

      id = R.id.ofTypeHeader;
      TextView ofTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeHeader == null) {
        break missingId;
      }

      id = R.id.ofTypeRead;
      Chip ofTypeRead = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeRead == null) {
        break missingId;
      }

      id = R.id.ofTypeUnread;
      Chip ofTypeUnread = ViewBindings.findChildViewById(rootView, id);
      if (ofTypeUnread == null) {
        break missingId;
      }

      // The time-window chips below follow their group and header; they are looked up by name and
      // not by the length of the window, so Last6Hours is checked after Last48Hours.
      id = R.id.onlyFromChipGroup;
      ChipGroup onlyFromChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromChipGroup == null) {
        break missingId;
      }

      id = R.id.onlyFromHeader;
      TextView onlyFromHeader = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromHeader == null) {
        break missingId;
      }

      id = R.id.onlyFromLast12Hours;
      Chip onlyFromLast12Hours = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLast12Hours == null) {
        break missingId;
      }

      id = R.id.onlyFromLast24Hours;
      Chip onlyFromLast24Hours = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLast24Hours == null) {
        break missingId;
      }

      id = R.id.onlyFromLast48Hours;
      Chip onlyFromLast48Hours = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLast48Hours == null) {
        break missingId;
      }

      id = R.id.onlyFromLast6Hours;
      Chip onlyFromLast6Hours = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLast6Hours == null) {
        break missingId;
      }

      id = R.id.onlyFromLastHour;
      Chip onlyFromLastHour = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLastHour == null) {
        break missingId;
      }

      id = R.id.onlyFromLastMonth;
      Chip onlyFromLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLastMonth == null) {
        break missingId;
      }

      id = R.id.onlyFromLastWeek;
      Chip onlyFromLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromLastWeek == null) {
        break missingId;
      }

      id = R.id.onlyFromThisMonth;
      Chip onlyFromThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromThisMonth == null) {
        break missingId;
      }

      id = R.id.onlyFromThisWeek;
      Chip onlyFromThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromThisWeek == null) {
        break missingId;
      }

      id = R.id.onlyFromToday;
      Chip onlyFromToday = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromToday == null) {
        break missingId;
      }

      id = R.id.onlyFromYesterday;
      Chip onlyFromYesterday = ViewBindings.findChildViewById(rootView, id);
      if (onlyFromYesterday == null) {
        break missingId;
      }

      // toolbar is the last lookup, so it can be reported only when all 27 other views are
      // present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 28 views were found; the LinearLayout cast throws
      // ClassCastException if the layout root has another type.
      return new RssReaderActivityFilterBinding((LinearLayout) rootView, apply, byChannelsHeader,
          channelsDeselectAll, channelsRecyclerView, channelsSelectAll, header, ofChipGroup,
          ofTypeAll, ofTypeAscDesc, ofTypeDownloaded, ofTypeFavorites, ofTypeHeader, ofTypeRead,
          ofTypeUnread, onlyFromChipGroup, onlyFromHeader, onlyFromLast12Hours, onlyFromLast24Hours,
          onlyFromLast48Hours, onlyFromLast6Hours, onlyFromLastHour, onlyFromLastMonth,
          onlyFromLastWeek, onlyFromThisMonth, onlyFromThisWeek, onlyFromToday, onlyFromYesterday,
          toolbar);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // package:type/entry string, for example one ending in :id/apply when the apply button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
