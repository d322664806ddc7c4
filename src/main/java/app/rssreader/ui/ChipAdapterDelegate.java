/*
 * Binds one chip entry onto a Chip each time the adapter delegate invokes it. It reads the current
 * entry from the DelegateScope and marks it selected when its value is in the Selection ids. It
 * then sets the text, the accessibility description, the start icon and the close icon. The close
 * icon comes from a drawable resource, from a Custom icon's drawable, or from an IconLoader
 * request when the Custom icon has a non-blank URL. Clicks go to a ChipClickListener built from
 * the same selection, value, binding, scope and entry.
 */
package app.rssreader.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Chip;
import com.vanniktech.ui.ContextUtils;

import adapter.DelegateScope;
import binding.ChipPairBinding;
import checks.NullChecks;
import core.NoValue;
import lambda.OneArgFunction;
import app.settings.FeedLogger;
import app.startup.StartupException;
import text.CharSequenceUtils;

import java.util.Arrays;
import java.util.List;

public final class ChipAdapterDelegate implements OneArgFunction {

  public final DelegateScope adapterDelegate;
  public final ChipItems.Selection selected;
  public final ChipPairBinding binding;
  public final IconLoader iconLoader;
  public final ChipItems.Listener listener;

  public ChipAdapterDelegate(DelegateScope adapterDelegate,
      ChipItems.Selection selected, ChipPairBinding binding,
      IconLoader iconLoader, ChipItems.Listener listener) {
    this.adapterDelegate = adapterDelegate;
    this.selected = selected;
    this.binding = binding;
    this.iconLoader = iconLoader;
    this.listener = listener;
  }

  @Override
  public final Object invoke(Object p1) {
    final List items = (List) p1;
    final DelegateScope adapterDelegate = this.adapterDelegate;
    final ChipItems.Selection selected = this.selected;
    final ChipPairBinding binding = this.binding;
    final Context context = adapterDelegate.context;
    // The logger gets the Activity behind the scope's context before any binding work.
    final var feedLogger = FeedLogger.getInstance(context);
    final var activity = ContextUtils.getActivity(context);
    feedLogger.setActivity(activity);
    // The current item must be an Entry.Data; any other entry type fails this cast with a
    // ClassCastException.
    final ChipItems.Entry.Data entry = (ChipItems.Entry.Data) adapterDelegate.getItem();
    final Object value = entry.value;
    // Selection is decided by membership of the entry's value in selected.ids.
    final boolean isSelected = selected.ids.contains(value);
    final Chip chip = binding.second;
    String label = entry.label;
    chip.setText(label);
    // The visible text stays the plain label; only the content description uses the selected_xs
    // string formatted with that label.
    if (isSelected) {
      final String string = context.getString(R.string.selected_xs,
          Arrays.copyOf(new Object[]{label}, 1));
      label = string;
    }
    chip.setContentDescription(label);
    chip.setSelected(isSelected);
    final boolean enabled = entry.enabled;
    chip.setClickable(enabled);
    // Checkable is off, so the selected look comes from setSelected and the check icon rather than
    // from the chip's own checked state.
    chip.setCheckable(false);
    chip.setCloseIconVisible(true);
    Drawable drawableRes;
    // Selected entries show ic_check unless showCheckIcon is false, which leaves no start icon;
    // unselected entries show defaultIcon.
    if (isSelected) {
      drawableRes = ContextUtils.getDrawable(R.drawable.ic_check, context);
      if (!entry.showCheckIcon) {
        drawableRes = null;
      }
    } else {
      drawableRes = entry.defaultIcon;
    }
    chip.setChipIcon(drawableRes);
    final ChipItems.Entry.Icon icon = entry.icon;
    final boolean isResource = icon instanceof ChipItems.Entry.Icon.Resource;
    // An icon other than null, Resource or Custom is rejected with StartupException before any
    // close icon is set.
    if (!isResource && !(icon instanceof ChipItems.Entry.Icon.Custom) && icon != null) {
      throw new StartupException();
    }
    chip.setCloseIconStartPaddingResource(R.dimen.none);
    if (isResource) {
      chip.setCloseIconTint(null);
      chip.setCloseIconResource(((ChipItems.Entry.Icon.Resource) icon).drawableRes);
    } else if (icon instanceof ChipItems.Entry.Icon.Custom) {
      final ChipItems.Entry.Icon.Custom custom = (ChipItems.Entry.Icon.Custom) icon;
      String customUrl = custom.url;
      final Drawable fallback = custom.drawable;
      // A null or blank URL falls back to the Custom drawable; for example, a URL of three spaces
      // counts as blank.
      if (customUrl != null && !CharSequenceUtils.isBlank(customUrl)) {
        final IconLoader iconLoader = this.iconLoader;
        // An IconLoader is needed only in this URL branch; a null loader fails here.
        NullChecks.checkNotNull(iconLoader);
        iconLoader.load(custom.url, fallback, chip);
      } else {
        chip.setCloseIconTint(null);
        chip.setCloseIcon(fallback);
      }
    } else {
      if (icon != null) {
        throw new StartupException();
      }
      chip.setCloseIconTint(null);
      // A null icon leaves no close icon image, even though setCloseIconVisible(true) was called
      // above.
      chip.setCloseIcon(null);
    }
    chip.setOnClickListener(new ChipClickListener(selected, value, binding, adapterDelegate, entry));
    // On an Android view, setOnClickListener makes the view clickable, so clickable is set back to
    // the entry's enabled flag after it.
    chip.setClickable(enabled);
    // No long-click handler stays attached to the chip.
    chip.setOnLongClickListener(null);
    return NoValue.INSTANCE;
  }

}
