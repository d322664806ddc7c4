/*
 * bind looks up the banner, the frame and the toolbar in that order with nested null checks. It
 * returns a binding only when all three exist, otherwise it throws a NullPointerException naming
 * the first one missing. inflate feeds it a parentless tree of the layout.
 */
package com.vanniktech.feature.rssreader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vanniktech.feature.ads.BannerView;
import com.vanniktech.rssreader.R;
import com.vanniktech.ui.Toolbar;

/**
 * Binding of R.layout.rss_reader_activity_item_download: toolbar, the frame that takes the audio or
 * video player, and the banner.
 */
public final class RssReaderActivityItemDownloadBinding implements ViewBinding {
  private final @NonNull LinearLayout rootView;

  public final @NonNull BannerView bannerView;

  public final @NonNull FrameLayout frameLayout;

  public final @NonNull Toolbar toolbar;

  private RssReaderActivityItemDownloadBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }

  public static @NonNull RssReaderActivityItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is created without a parent, so the caller attaches the returned root itself.
    return bind(inflater.inflate(R.layout.rss_reader_activity_item_download, null, false));
  }

  public static @NonNull RssReaderActivityItemDownloadBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup; if the banner exists but the frame does not, id is
    // R.id.frameLayout when the throw below runs and the toolbar is never searched.
    int id = R.id.bannerView;
    BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
    if (bannerView != null) {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The cast requires the layout's root to be a LinearLayout; any other root makes bind
          // throw ClassCastException.
          return new RssReaderActivityItemDownloadBinding((LinearLayout) rootView, bannerView, frameLayout, toolbar);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
