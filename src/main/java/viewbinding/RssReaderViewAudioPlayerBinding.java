/*
 * Holds the audio player's NestedScrollView root and thirteen child views in final fields. The
 * public constructor copies each argument into the field of the same name, and getRoot returns the
 * root typed as NestedScrollView. Nothing here finds or checks the views, so whoever constructs it
 * supplies all of them.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;

import com.vanniktech.ui.Fab;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.NestedScrollView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.RecyclerView;

/**
 * Binding of rss_reader_view_audio_player_view, inflated into RssReaderAudioPlayerView (the root):
 * artwork, playback speed, time bar with position/duration/time left, the transport buttons and the
 * outline list.
 */
public final class RssReaderViewAudioPlayerBinding implements ViewBinding {
  public final @NonNull NestedScrollView rootView;

  /**
   * durationView, playbackSpeedView, positionView and timeLeftView are all PrimaryTextView, so
   * only the order of the arguments keeps them apart.
   */
  public final @NonNull PrimaryTextView durationView;

  public final @NonNull ImageView imageView;

  /**
   * Five Fab fields, playPause and the four seek buttons, share one type. A swapped pair of
   * constructor arguments still compiles but wires the wrong button.
   */
  public final @NonNull Fab playPause;

  public final @NonNull LinearLayout playbackContainer;

  public final @NonNull PrimaryTextView playbackSpeedView;

  public final @NonNull PrimaryTextView positionView;

  public final @NonNull RecyclerView recyclerView;

  public final @NonNull Fab seekBack;

  public final @NonNull Fab seekForward;

  public final @NonNull Fab seekToNext;

  public final @NonNull Fab seekToPrevious;

  public final @NonNull DefaultTimeBar timeBar;

  public final @NonNull PrimaryTextView timeLeftView;

  /**
   * Parameters run in the same order as the field declarations and the assignments.
   */
  public RssReaderViewAudioPlayerBinding(@NonNull NestedScrollView rootView, @NonNull PrimaryTextView durationView, @NonNull ImageView imageView, @NonNull Fab playPause, @NonNull LinearLayout playbackContainer, @NonNull PrimaryTextView playbackSpeedView, @NonNull PrimaryTextView positionView, @NonNull RecyclerView recyclerView, @NonNull Fab seekBack, @NonNull Fab seekForward, @NonNull Fab seekToNext, @NonNull Fab seekToPrevious, @NonNull DefaultTimeBar timeBar, @NonNull PrimaryTextView timeLeftView) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.imageView = imageView;
    this.playPause = playPause;
    this.playbackContainer = playbackContainer;
    this.playbackSpeedView = playbackSpeedView;
    this.positionView = positionView;
    this.recyclerView = recyclerView;
    this.seekBack = seekBack;
    this.seekForward = seekForward;
    this.seekToNext = seekToNext;
    this.seekToPrevious = seekToPrevious;
    this.timeBar = timeBar;
    this.timeLeftView = timeLeftView;
  }

  @Override
  public @NonNull NestedScrollView getRoot() {
    return rootView;
  }
}
