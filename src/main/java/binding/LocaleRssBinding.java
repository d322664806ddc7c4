/*
 * View binding whose root is its only view. Kind 0 treats the root as a LocaleEntryView, and any
 * other kind as an RssReaderAudioPlayerView.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;

import com.vanniktech.feature.languages.LocaleEntryView;
import com.vanniktech.feature.rssreader.itemdownload.RssReaderAudioPlayerView;

import androidx.viewbinding.ViewBinding;

public final class LocaleRssBinding implements ViewBinding {

  public final int kind;
  public final ViewGroup root;

  public LocaleRssBinding(ViewGroup root, int kind) {
    this.kind = kind;
    this.root = root;
  }

  @Override
  public View getRoot() {
    // A root that does not match its kind fails the cast here with a ClassCastException.
    switch (kind) {
      case 0:
        return (LocaleEntryView) root;
      default:
        return (RssReaderAudioPlayerView) root;
    }
  }

}
