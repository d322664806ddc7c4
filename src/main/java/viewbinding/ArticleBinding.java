package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.vanniktech.ui.ConstraintLayout;
import com.vanniktech.ui.ImageView;
import com.vanniktech.ui.PrimaryTextView;
import com.vanniktech.ui.TextIconView;

/** Binding of R.layout.rss_reader_adapter_item_feed (one feed row); fields are named after the view ids. */
public final class ArticleBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull LinearLayout comments;

  public final @NonNull PrimaryTextView commentsText;

  public final @NonNull ConstraintLayout constraintLayout;

  public final @NonNull PrimaryTextView description;

  public final @NonNull FlexboxLayout enclosuresContainer;

  public final @NonNull PrimaryTextView footer;

  public final @NonNull ImageView imageView;

  public final @NonNull TextIconView readUnread;

  public final @NonNull ImageView shape;

  public final @NonNull TextIconView share;

  public final @NonNull TextIconView starUnstar;

  public final @NonNull PrimaryTextView title;

  public final @NonNull TextIconView toggleLines;

  public final @NonNull Barrier topBarrier;

  /**
   * Arguments follow the ids in alphabetical order, as FeedItemAdapter looks them up. There are four
   * PrimaryTextView, four TextIconView, two ImageView and two LinearLayout arguments, so a swapped
   * pair compiles silently. Swapping rootView and comments would make getRoot return the inner container.
   */
  public ArticleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout comments,
      @NonNull PrimaryTextView commentsText, @NonNull ConstraintLayout constraintLayout,
      @NonNull PrimaryTextView description, @NonNull FlexboxLayout enclosuresContainer,
      @NonNull PrimaryTextView footer, @NonNull ImageView imageView, @NonNull TextIconView readUnread,
      @NonNull ImageView shape, @NonNull TextIconView share, @NonNull TextIconView starUnstar,
      @NonNull PrimaryTextView title, @NonNull TextIconView toggleLines, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.comments = comments;
    this.commentsText = commentsText;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.enclosuresContainer = enclosuresContainer;
    this.footer = footer;
    this.imageView = imageView;
    this.readUnread = readUnread;
    this.shape = shape;
    this.share = share;
    this.starUnstar = starUnstar;
    this.title = title;
    this.toggleLines = toggleLines;
    this.topBarrier = topBarrier;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
