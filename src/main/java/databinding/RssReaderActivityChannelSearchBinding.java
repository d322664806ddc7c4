/*
 * Holds the views of the feed search screen: the toolbar, the search field, i18nDropDown with its
 * container, and the result list. inflate builds the layout without a parent and hands it to bind,
 * which looks up each child by id in field order and throws a NullPointerException naming the
 * first id that is absent. The root must be a LinearLayout, because bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.rssreader.R;
import com.vanniktech.ui.RecyclerView;
import com.vanniktech.ui.TextInputEditText;
import com.vanniktech.ui.TextInputLayout;
import com.vanniktech.ui.Toolbar;

/** Binding of rss_reader_activity_channel_search (feed search screen). */
public final class RssReaderActivityChannelSearchBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout root;
  @NonNull public final AutoCompleteTextView i18nDropDown;
  @NonNull public final TextInputLayout i18nDropDownContainer;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextInputEditText searchEditText;
  @NonNull public final Toolbar toolbar;

  private RssReaderActivityChannelSearchBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView i18nDropDown,
      @NonNull TextInputLayout i18nDropDownContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    // root is a second public reference to the same view as rootView.
    this.root = rootView;
    this.i18nDropDown = i18nDropDown;
    this.i18nDropDownContainer = i18nDropDownContainer;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssReaderActivityChannelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout params from the root tag are not applied, and the caller must
    // attach the returned root itself.
    return bind(inflater.inflate(R.layout.rss_reader_activity_channel_search, null, false));
  }

  @NonNull
  public static RssReaderActivityChannelSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so after a break id names the view that could not be
    // found.
    missingId: {
      id = R.id.i18nDropDown;
      AutoCompleteTextView i18nDropDown = ViewBindings.findChildViewById(rootView, id);
      if (i18nDropDown == null) {
        break missingId;
      }
      id = R.id.i18nDropDownContainer;
      TextInputLayout i18nDropDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (i18nDropDownContainer == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new RssReaderActivityChannelSearchBinding((LinearLayout) rootView, i18nDropDown, i18nDropDownContainer, recyclerView, searchEditText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
