/*
 * Cuts an article description down to a line limit once its layout is known, and shows the toggle
 * view only when a cut happens. It reads the TextView's line count and layout, so it must run
 * after the text has been laid out; before that, getLayout can return null. After cutting, it
 * gives a TextToggleClickListener both the shortened and the full text.
 */
package app.rssreader.feed;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.ArticleBinding;

public final class TextExpandRunnable implements Runnable {
  public final boolean f$0;
  public final ArticleBinding f$1;
  public final int f$2;
  public final String f$3;

  public TextExpandRunnable(boolean z, ArticleBinding articleBinding, int i, String str) {
    this.f$0 = z;
    this.f$1 = articleBinding;
    this.f$2 = i;
    this.f$3 = str;
  }

  @Override
  public final void run() {
    ArticleBinding binding = this.f$1;
    Intrinsics.checkNotNullParameter(binding, "$binding");
    boolean expanded = this.f$0;
    int maxLines = this.f$2;
    TextView summary = binding.description;
    // Example: with maxLines 3, a flag of true and a description laid out in 3 or more lines, the
    // toggle shows. With 2 lines, or with the flag false, the toggle is hidden and the text is
    // left as is.
    boolean needsExpand = expanded && summary.getLineCount() >= maxLines;
    View toggleLines = binding.toggleLines;
    Intrinsics.checkNotNullExpressionValue(toggleLines, "toggleLines");
    ViewKt.setVisible(toggleLines, needsExpand);
    if (needsExpand) {
        int lastLine = maxLines - 1;
        // lastLine is zero based, so for maxLines 3 this reads the end offset of line index 2;
        // needsExpand ensures that the line exists.
        int end = binding.description.getLayout().getLineEnd(lastLine);
        String description = this.f$3;
        // A null description becomes empty, so the result is just the ellipsis. Example: with a
        // line end of 120, the first 119 characters are kept to leave room for the one-character
        // ellipsis.
        String text = description == null ? "" : description;
        // Cut the text at the end of the last visible line and append an ellipsis.
        String truncated = StringsKt.take(text, Math.max(0, end - 1)).concat("\u2026");
        binding.description.setText(truncated);
        // The listener gets the original description, which may be null, not the empty-string
        // substitute.
        toggleLines.setOnClickListener(new TextToggleClickListener(binding, maxLines, truncated, description));
    }
  }
}
