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

public final class ArticleBinding implements ViewBinding {
  public final @NonNull LinearLayout rootView;

  public final @NonNull LinearLayout content;

  public final @NonNull ImageView badge;

  public final @NonNull ConstraintLayout card;

  public final @NonNull Barrier barrier;

  public final @NonNull TextIconView iconA;

  public final @NonNull TextIconView iconB;

  public final @NonNull TextIconView iconC;

  public final @NonNull TextIconView iconD;

  public final @NonNull ImageView thumbnail;

  public final @NonNull PrimaryTextView detail;

  public final @NonNull PrimaryTextView label;

  public final @NonNull PrimaryTextView summary;

  public final @NonNull FlexboxLayout tags;

  public final @NonNull PrimaryTextView title;

  /**
   * Arguments follow this signature's order, not the field order: label is third, card fourth and
   * barrier last. There are four PrimaryTextView, four TextIconView, two ImageView and two
   * LinearLayout arguments, so a swapped pair compiles silently. Swapping rootView and content
   * would make getRoot return the inner container.
   */
  public ArticleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull PrimaryTextView label, @NonNull ConstraintLayout card,
      @NonNull PrimaryTextView summary, @NonNull FlexboxLayout tags,
      @NonNull PrimaryTextView detail, @NonNull ImageView badge, @NonNull TextIconView iconA,
      @NonNull ImageView thumbnail, @NonNull TextIconView iconB, @NonNull TextIconView iconC,
      @NonNull PrimaryTextView title, @NonNull TextIconView iconD, @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.content = content;
    this.badge = badge;
    this.card = card;
    this.barrier = barrier;
    this.iconA = iconA;
    this.iconB = iconB;
    this.iconC = iconC;
    this.iconD = iconD;
    this.thumbnail = thumbnail;
    this.detail = detail;
    this.label = label;
    this.summary = summary;
    this.tags = tags;
    this.title = title;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }
}
